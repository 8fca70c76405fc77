package com.tuya.smart.push;

import android.content.Context;
import android.os.Bundle;

import unnamed.BaseRouteApp;
import unnamed.UmengPushManager;

/**
 * "umengAction"：注册 / 注销友盟推送通道
 */
public class UmengApp extends BaseRouteApp {
    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        if ("register".equals(extras.getString("action"))) {
            UmengPushManager.getInstance().initPush();
        } else if ("unregister".equals(extras.getString("action"))) {
            UmengPushManager.getInstance().unregisterPush();
        }
    }
}

package com.tuya.smart.push.oppo;

import android.content.Context;
import android.os.Bundle;

import unnamed.BaseRouteApp;
import unnamed.OppoPushManager;

/**
 * "oppoAction"：注册 / 注销 Oppo 推送通道
 */
public class OppoApp extends BaseRouteApp {
    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        if ("register".equals(extras.getString("action"))) {
            OppoPushManager.getInstance().register(context.getApplicationContext());
        } else if ("unregister".equals(extras.getString("action"))) {
            OppoPushManager.getInstance().unregister(context.getApplicationContext());
        }
    }
}

package com.tuya.smart.push.vivo;

import android.content.Context;
import android.os.Bundle;

import unnamed.BaseRouteApp;
import unnamed.VivoPushManager;

/**
 * "vivoAction"：注册 / 注销 Vivo 推送通道
 */
public class VivoApp extends BaseRouteApp {
    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        if ("register".equals(extras.getString("action"))) {
            VivoPushManager.getInstance().initPush(context.getApplicationContext());
        } else if ("unregister".equals(extras.getString("action"))) {
            VivoPushManager.getInstance().unbindAlias(context.getApplicationContext());
        }
    }
}

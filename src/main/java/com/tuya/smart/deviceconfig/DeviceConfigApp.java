package com.tuya.smart.deviceconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;

import unnamed.BaseRouteApp;

/**
 * 添加设备的路由：config_device
 */
public class DeviceConfigApp extends BaseRouteApp {

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, ConfigAllDMSActivity.class);
        intent.putExtras(extras);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

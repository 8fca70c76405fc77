package com.tuya.smart.bleconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.bleconfig.activity.BleScanActivity;

import unnamed.BaseRouteApp;

/**
 * 蓝牙配网的路由：bleScan
 */
public class BleConfigApp extends BaseRouteApp {

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, BleScanActivity.class);
        intent.putExtras(extras);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

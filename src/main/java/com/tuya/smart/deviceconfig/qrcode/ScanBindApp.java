package com.tuya.smart.deviceconfig.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.deviceconfig.qrcode.activity.DeviceScanBindActivity;

import unnamed.BaseRouteApp;

/**
 * 扫码配网的路由：device_scan_bind
 */
public class ScanBindApp extends BaseRouteApp {

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, DeviceScanBindActivity.class);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

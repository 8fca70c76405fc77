package com.tuya.smart.deviceconfig.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.deviceconfig.discover.activity.DiscoverBleScanActivity;

import unnamed.BaseRouteApp;

/**
 * 附近蓝牙设备发现弹窗的路由：discover_ble_scan
 */
public class DiscoverApp extends BaseRouteApp {

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, DiscoverBleScanActivity.class);
        intent.putExtras(extras);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

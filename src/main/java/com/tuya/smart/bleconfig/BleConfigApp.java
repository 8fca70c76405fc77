package com.tuya.smart.bleconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.bleconfig.activity.BleConfigBindActivity;
import com.tuya.smart.bleconfig.activity.BleConfigSuccessActivity;
import com.tuya.smart.bleconfig.activity.BleScanActivity;
import com.tuya.smart.bleconfig.activity.BleWifiConfigActivity;

import unnamed.BaseRouteApp;

/**
 * 蓝牙配网的路由：bleScan、single_ble_config（单蓝牙激活）、ble_config_success（成功页）、wifi_ble_normal_config（蓝牙 + Wi-Fi）
 */
public class BleConfigApp extends BaseRouteApp {

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Class<?> page = BleScanActivity.class;
        if ("single_ble_config".equals(target)) {
            page = BleConfigBindActivity.class;
        } else if ("ble_config_success".equals(target)) {
            page = BleConfigSuccessActivity.class;
        } else if ("wifi_ble_normal_config".equals(target)) {
            page = BleWifiConfigActivity.class;
        }
        Intent intent = new Intent(context, page);
        intent.putExtras(extras);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

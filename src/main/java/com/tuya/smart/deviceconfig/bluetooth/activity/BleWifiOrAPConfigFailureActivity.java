package com.tuya.smart.deviceconfig.bluetooth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tuya.smart.deviceconfig.R;

import unnamed.BaseActivity;
import unnamed.NotFoundRouterFragment;
import unnamed.OtherFailureFragment;
import unnamed.WifiErrorCode;

/**
 * 新交互配网失败页：找不到路由器 / 其他错误
 */
public class BleWifiOrAPConfigFailureActivity extends BaseActivity {

    public enum FailureType {
        NOT_FOUND_ROUTER, OTHER
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_ble_wifi_failure);
        if (savedInstanceState == null) {
            FailureType type = (FailureType) getIntent().getSerializableExtra("failure_type");
            WifiErrorCode errorCode = (WifiErrorCode) getIntent().getSerializableExtra("error_code");
            Fragment fragment;
            if (type == FailureType.NOT_FOUND_ROUTER) {
                fragment = new NotFoundRouterFragment();
            } else {
                fragment = OtherFailureFragment.Factory.createFragment(errorCode);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.fl_failure, fragment).commit();
        }
    }

    public static void start(Context context, FailureType type, WifiErrorCode errorCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BleWifiOrAPConfigFailureActivity.class);
        intent.putExtra("failure_type", type);
        intent.putExtra("error_code", errorCode);
        context.startActivity(intent);
    }
}

package com.tuya.smart.deviceconfig.wired.activity;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.ConfigBasePresenter;
import unnamed.ConfigStatusPresenter;
import unnamed.ConfigType;
import unnamed.DeviceConfigActivity;
import unnamed.ScanGatewayFragment;

/**
 * 有线网关配网页：确认网关已接网线、通电后，在局域网内搜索网关
 */
public class DeviceWcConfigActivity extends DeviceConfigActivity {

    @Override
    public ConfigBasePresenter createPresenter(Context context, IDeviceConfigView view) {
        setLinkMode(ConfigType.WN);
        return new ConfigStatusPresenter(context, view) {
            @Override
            public void onConfigRefresh() {
                showFragment(new ScanGatewayFragment(), new Bundle());
            }
        };
    }
}

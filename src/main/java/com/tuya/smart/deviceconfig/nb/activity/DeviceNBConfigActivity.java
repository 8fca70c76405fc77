package com.tuya.smart.deviceconfig.nb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.deviceconfig.gprs.activity.DeviceScanActivity;

import unnamed.ActivityNavigator;
import unnamed.ConfigBasePresenter;
import unnamed.ConfigGuideModel;
import unnamed.ConfigType;
import unnamed.DeviceConfigActivity;

/**
 * NB 设备配网提示页：确认后打开扫码页，扫到的 NB 设备号绑定到当前家庭
 */
public class DeviceNBConfigActivity extends DeviceConfigActivity {

    @Override
    public ConfigBasePresenter createPresenter(Context context, IDeviceConfigView view) {
        setLinkMode(ConfigType.NB);
        return new ConfigBasePresenter(context, view) {
            @Override
            public IDeviceStatusModel createStatusModel(Context ctx) {
                return new ConfigGuideModel(ctx, ConfigType.NB);
            }

            @Override
            public void onConfigRefresh() {
                Intent intent = new Intent(this.context, DeviceScanActivity.class);
                intent.putExtra(DeviceScanActivity.EXTRA_NB_CONFIG, true);
                ActivityNavigator.startActivity((Activity) this.context, intent, 0, true);
            }
        };
    }
}

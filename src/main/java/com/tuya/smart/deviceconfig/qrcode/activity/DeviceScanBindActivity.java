package com.tuya.smart.deviceconfig.qrcode.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.BaseActivity;
import unnamed.BindDeviceSuccessFragment;
import unnamed.ConfigEvent;
import unnamed.QRCodeBindFragment;

/**
 * 扫设备二维码配网：云端解析出的 action_data 里带设备 uuid，交给 QRCodeBindFragment 激活；
 * 设备添加好（或已被绑定）时 QrCodeConfigPresenter 发 16，换成配网结果页
 */
public class DeviceScanBindActivity extends BaseActivity implements DevConfigChangeFragmentEvent {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TuyaSdk.getEventBus().register(this);
        if (savedInstanceState != null) {
            return;
        }
        String actionData = getIntent().getStringExtra("action_data");
        JSONObject data = TextUtils.isEmpty(actionData) ? null : JSONObject.parseObject(actionData);
        Bundle args = new Bundle();
        args.putString("INTENT_CONFIG_DEV_UUID", data == null ? null : data.getString("uuid"));
        QRCodeBindFragment fragment = new QRCodeBindFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    public void onEventMainThread(ConfigEvent event) {
        if (event.getCode() == 16) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new BindDeviceSuccessFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        super.onDestroy();
    }
}

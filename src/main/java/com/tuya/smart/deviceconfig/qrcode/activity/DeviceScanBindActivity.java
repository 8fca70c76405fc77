package com.tuya.smart.deviceconfig.qrcode.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import unnamed.BaseActivity;
import unnamed.QRCodeBindFragment;

/**
 * 扫设备二维码配网：云端解析出的 action_data 里带设备 uuid，交给 QRCodeBindFragment 激活
 */
public class DeviceScanBindActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
}

package com.tuya.smart.deviceconfig.auto.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.BaseActivity;
import unnamed.ConfigEvent;
import unnamed.ScanConfigWifiChooseFragment;

/**
 * 搜索页的“设置 Wi-Fi”：选好 Wi-Fi 和密码后交回搜索页（wifi_ssid、wifi_pass）
 */
public class ScanConfigWifiChooseActivity extends BaseActivity implements DevConfigChangeFragmentEvent {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ScanConfigWifiChooseFragment fragment = new ScanConfigWifiChooseFragment();
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void onEventMainThread(ConfigEvent event) {
        // 8：选好了 Wi-Fi
        if (event.getCode() == 8 && event.getBundle() != null) {
            Intent data = new Intent();
            data.putExtra("wifi_ssid", event.getBundle().getString("extra_key_ssid"));
            data.putExtra("wifi_pass", event.getBundle().getString("extra_key_pwd"));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        super.onDestroy();
    }
}

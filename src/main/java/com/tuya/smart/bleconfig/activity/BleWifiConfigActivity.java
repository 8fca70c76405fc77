package com.tuya.smart.bleconfig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tuya.smart.bleconfig.view.IWifiContract;

import unnamed.BaseActivity;
import unnamed.WifiConfigPresenter2;

/**
 * 蓝牙 + Wi-Fi 配网页（路由 wifi_ble_normal_config）：选 Wi-Fi -> 绑定 -> 结果
 */
public class BleWifiConfigActivity extends BaseActivity implements IWifiContract.View {

    private IWifiContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WifiConfigPresenter2(this, this, getIntent().getStringExtra("key_uuid"),
                getIntent().getBooleanExtra("key_support_5G", false));
        presenter.showWifiChoosePage();
    }

    @Override
    public void setPresenter(IWifiContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showFirstFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    public void showNextFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onConfigResult(boolean success, String errorCode, String devId, String uuid, String name) {
        Intent intent = new Intent();
        intent.putExtra("key_uuid", uuid);
        intent.putExtra("key_deviceName", name);
        if (success) {
            intent.putExtra("key_deviceId", devId);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onPageClosed();
        super.onDestroy();
    }
}

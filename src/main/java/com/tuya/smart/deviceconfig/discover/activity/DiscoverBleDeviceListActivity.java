package com.tuya.smart.deviceconfig.discover.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.deviceconfig.discover.bean.DiscoverDataBean;
import com.tuya.smart.deviceconfig.wifi.activity.DeviceConfigAndResultActivity;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDiscoverListActivity;
import unnamed.ConfigType;
import unnamed.DeviceConfigCache;
import unnamed.SchemeNavigator;

/**
 * 蓝牙扫描到的设备列表页：点“添加”进入设备的配网（单蓝牙，或蓝牙 + Wi-Fi：已输入 Wi-Fi 时直接配网）
 */
public class DiscoverBleDeviceListActivity extends BaseDiscoverListActivity {

    private final List<DiscoverDataBean> devices = new ArrayList<>();

    @Override
    protected void parseIntent() {
        List<String> jsons = getIntent().getStringArrayListExtra("ble_scan_device_list");
        if (jsons != null) {
            for (String json : jsons) {
                devices.add(JSON.parseObject(json, DiscoverDataBean.class));
            }
        }
    }

    @Override
    protected void initView() {
        initRecyclerView();
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public List<DiscoverDataBean> getDevices() {
        return devices;
    }

    @Override
    public void onDeviceSelected(DiscoverDataBean device) {
        Bundle bundle = new Bundle();
        bundle.putString("key_uuid", device.getUuid());
        if (TextUtils.equals(device.getConfigType(), BleConfigType.CONFIG_TYPE_WIFI.getType())) {
            if (getIntent().getBooleanExtra("ble_scan_device_has_input_wifi", false)) {
                DeviceConfigCache.setRoomCheckPending(false);
                DeviceConfigAndResultActivity.Companion.startWithConfig(this, getIntent().getStringExtra("ssid"),
                        getIntent().getStringExtra("password"), getIntent().getStringExtra("token"), device.getUuid(), ConfigType.BLE_WIFI);
            } else {
                SchemeNavigator.openScheme(SchemeNavigator.buildRequest(this, "wifi_ble_normal_config", bundle));
            }
        } else {
            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(this, "single_ble_config", bundle));
        }
    }

    @Override
    protected void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        super.onDestroy();
    }
}

package com.tuya.smart.bleconfig.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.bleconfig.R;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.bleconfig.bean.ScanDevItemBean;
import com.tuya.smart.bleconfig.view.IBLEScanView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.BleScanPresenter;

/**
 * 蓝牙扫描配网页（路由 bleScan）：列出附近待添加的蓝牙设备，点“添加”去配网
 */
public class BleScanActivity extends BaseActivity implements IBLEScanView {
    private BleScanPresenter presenter;
    private ViewGroup deviceList;
    private final List<ScanDevItemBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bleconfig_activity_scan);
        deviceList = (ViewGroup) findViewById(R.id.ll_ble_scan_devices);
        presenter = new BleScanPresenter(this, this);
        // 弹窗带过来的设备
        presenter.refreshScanResults();
        presenter.checkPermissionsAndScan(false);
    }

    @Override
    public void onDeviceFound(ScanDeviceBean bean) {
        addItem(bean);
    }

    @Override
    public void refreshDeviceList(List<ScanDeviceBean> beans) {
        deviceList.removeAllViews();
        items.clear();
        for (ScanDeviceBean bean : beans) {
            addItem(bean);
        }
    }

    private void addItem(final ScanDeviceBean bean) {
        final ScanDevItemBean item = new ScanDevItemBean(bean.getId(), bean.isIsbind());
        items.add(item);
        View view = LayoutInflater.from(this).inflate(R.layout.bleconfig_item_scan_device, deviceList, false);
        ((TextView) view.findViewById(R.id.tv_ble_device_name)).setText(bean.getName());
        TextView add = (TextView) view.findViewById(R.id.tv_ble_device_add);
        add.setText(item.isBind() ? R.string.ble_scan_added : R.string.ble_scan_add);
        if (!item.isBind()) {
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onDeviceClick2(bean.getConfigType(), Collections.singletonList(bean), item);
                }
            });
        }
        deviceList.addView(view);
    }

    @Override
    public boolean checkBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            return true;
        }
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 221);
        return false;
    }

    @Override
    public List<ScanDevItemBean> getDeviceItems() {
        return items;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 221 || requestCode == 223) {
            // 打开了蓝牙或定位后重新扫描
            presenter.checkPermissionsAndScan(false);
        } else if (requestCode == 913 && resultCode == RESULT_OK && data != null) {
            // 单蓝牙配网的结果
            String devId = data.getStringExtra("key_deviceId");
            if (devId != null) {
                presenter.showBluetoothOnDialog(devId, data.getStringExtra("key_uuid"), data.getStringExtra("key_deviceName"));
            } else {
                presenter.showBluetoothFailedDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 222) {
            presenter.checkPermissionsAndScan(false);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

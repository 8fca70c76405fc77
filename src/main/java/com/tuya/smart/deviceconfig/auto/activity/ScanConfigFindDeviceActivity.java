package com.tuya.smart.deviceconfig.auto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.deviceconfig.auto.view.IScanFindConfigView;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ScanConfigPresenter;

/**
 * 搜到多个设备时的设备列表：点一个设备进入它的配网流程，结果交给 ScanConfigPresenter
 */
public class ScanConfigFindDeviceActivity extends BaseActivity implements IScanFindConfigView {

    private ScanConfigPresenter presenter;
    private List<DeviceScanConfigBean> beans = new ArrayList<>();
    private DeviceScanConfigBean current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ScanConfigPresenter(this, this);
        List<DeviceScanConfigBean> found = JSON.parseArray(getIntent().getStringExtra("scanFindBeansJson"), DeviceScanConfigBean.class);
        if (found != null) {
            beans = found;
        }
        presenter.replaceScanConfigs(beans);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final DeviceScanConfigBean bean : beans) {
            TextView item = new TextView(this);
            item.setPadding(40, 30, 40, 30);
            item.setText(bean.getDeviceConfigName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    configDevice(bean);
                }
            });
            list.addView(item);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    // 按设备类型进入各自的配网流程
    private void configDevice(DeviceScanConfigBean bean) {
        current = bean;
        switch (bean.getDeviceType()) {
            case 2:
                presenter.openSingleBleConfig(bean);
                break;
            case 3:
                presenter.startDeviceBind(bean);
                break;
            case 4:
            case 5:
                presenter.showMeshDialog(bean, "bluemesh");
                break;
            case 6:
                presenter.startBleWifiSearch(bean);
                break;
            case 7:
                presenter.showMeshDialog(bean, "sigmesh");
                break;
            default:
                List<DeviceScanConfigBean> one = new ArrayList<>();
                one.add(bean);
                presenter.bindNewDevices(one);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String configId = current == null ? null : current.getDeviceConfigId();
        if (requestCode == 2222) {
            // 完成页关闭：结束列表页
            setResult(resultCode, data);
            finish();
        } else if (data == null) {
            return;
        } else if (requestCode == 2047) {
            String devId = data.getStringExtra("key_deviceId");
            String errorCode = data.getStringExtra("key_error_code");
            if (devId != null) {
                presenter.onSingleDeviceResult(configId, devId, data.getStringExtra("key_deviceName"), true);
            } else if (errorCode != null) {
                presenter.showErrorResult(configId, errorCode, data.getStringExtra("key_error_msg"),
                        data.getStringExtra("key_error_devId"), data.getStringExtra("key_error_iconUrl"), data.getStringExtra("key_error_name"));
            } else {
                presenter.onSingleDeviceResult(configId, null, null, false);
            }
        } else if (requestCode == 2048) {
            presenter.onDevicesResult(data.getStringExtra("config_id"),
                    JSON.parseArray(data.getStringExtra("success_data"), String.class), data.getStringExtra("config_data"));
        } else if (requestCode == 2049) {
            String devId = data.getStringExtra("devId");
            presenter.onSingleDeviceFailure(data.getStringExtra("config_id"), devId, null, resultCode == RESULT_OK && devId != null);
        } else if (requestCode == 2046) {
            presenter.handleScanResult(configId, data.getBooleanExtra("configStatus", false));
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

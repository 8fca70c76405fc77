package com.tuya.smart.panel.group.gateway.controller;

import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.panel.group.activity.GroupDeviceListBaseActivity;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;

import unnamed.GroupDeviceListPresenter2;

/**
 * Zigbee 网关（控制器）群组选择设备：extra_dev_id 控制器设备，extra_group_id 网关上的群组 localId，extra_category_code 品类
 */
public class ZigbeeControllerGroupActivity extends GroupDeviceListBaseActivity {

    private GroupDeviceListPresenter2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GroupDeviceListPresenter2(this, this);
        Intent intent = getIntent();
        presenter.initGroupInfo(intent.getStringExtra("extra_dev_id"), intent.getStringExtra("extra_group_id"),
                intent.getStringExtra("extra_category_code"));
    }

    @Override
    protected void onDeviceClicked(GroupDeviceDetailBean device) {
        presenter.toggleDeviceChecked(device);
    }

    @Override
    protected void onSaveClicked() {
        presenter.saveSelectedDevices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 失败结果页确认后，按实际结果保存群组关系
        if (requestCode == 192 && resultCode == RESULT_OK) {
            presenter.resetSelection();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

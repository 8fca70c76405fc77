package com.tuya.smart.panel.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;

import unnamed.GroupDeviceListPresenter3;

/**
 * 选择群组的设备（路由 group）：extra_dev_id 新建群组，extra_group_id 编辑群组
 */
public class GroupDeviceListActivity extends GroupDeviceListBaseActivity {

    private GroupDeviceListPresenter3 presenter;

    public static void actionStart(Context context, long groupId) {
        Intent intent = new Intent(context, GroupDeviceListActivity.class);
        intent.putExtra("extra_group_id", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GroupDeviceListPresenter3(this, this);
    }

    @Override
    protected void onDeviceClicked(GroupDeviceDetailBean device) {
        presenter.toggleChecked(device);
    }

    @Override
    protected void onSaveClicked() {
        presenter.handleBackPressed();
    }

    @Override
    public void onBackPressed() {
        presenter.handleBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

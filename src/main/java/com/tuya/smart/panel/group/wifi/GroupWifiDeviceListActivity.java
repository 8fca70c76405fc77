package com.tuya.smart.panel.group.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.group.activity.GroupDeviceListBaseActivity;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.WifiGroupDevicePresenter;

/**
 * Wi-Fi 群组选择设备：extra_group_id 编辑群组，extra_dev_id 新建群组
 */
public class GroupWifiDeviceListActivity extends GroupDeviceListBaseActivity {

    private WifiGroupDevicePresenter presenter;
    private long groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WifiGroupDevicePresenter(this, this);
        Intent intent = getIntent();
        groupId = intent.getLongExtra("extra_group_id", -1L);
        if (groupId != -1) {
            presenter.selectGroup(groupId);
        } else {
            presenter.selectDevice(intent.getStringExtra("extra_dev_id"));
        }
    }

    @Override
    protected void onDeviceClicked(GroupDeviceDetailBean device) {
        presenter.toggleChecked(device);
    }

    @Override
    protected void onSaveClicked() {
        if (groupId != -1) {
            presenter.saveDevices();
            return;
        }
        FamilyDialogUtils.showEditDialog(this, getString(R.string.group_rename_dialog_title), "", "", "",
                getString(R.string.save), getString(R.string.cancel), new FamilyDialogUtils.SaveListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public boolean onSave(String name) {
                        if (TextUtils.isEmpty(name)) {
                            return false;
                        }
                        presenter.createGroup(name);
                        return true;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

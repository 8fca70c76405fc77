package com.tuya.smart.panel.group.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.panel.group.view.IGroupDeviceListView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.GroupDeviceAdapter;
import unnamed.LoadingDialog2;
import unnamed.WifiGroupDevicePresenter;

/**
 * Wi-Fi 群组选择设备：extra_group_id 编辑群组，extra_dev_id 新建群组
 */
public class GroupWifiDeviceListActivity extends BaseActivity implements IGroupDeviceListView {

    private WifiGroupDevicePresenter presenter;
    private GroupDeviceAdapter adapter;
    private final List<GroupDeviceDetailBean> devices = new ArrayList<>();
    private long groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_group_device_list);
        setTitle(R.string.group_title_select_device);
        ListView list = (ListView) findViewById(R.id.lv_group_devices);
        adapter = new GroupDeviceAdapter(this, R.layout.panel_item_group_device, devices);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.toggleChecked(devices.get(position));
            }
        });
        findViewById(R.id.tv_group_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        presenter = new WifiGroupDevicePresenter(this, this);
        Intent intent = getIntent();
        groupId = intent.getLongExtra("extra_group_id", -1L);
        if (groupId != -1) {
            presenter.selectGroup(groupId);
        } else {
            presenter.selectDevice(intent.getStringExtra("extra_dev_id"));
        }
    }

    private void save() {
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
    public void showLoading() {
        LoadingDialog2.showLoading(this, null, null);
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss();
    }

    @Override
    public void updateDeviceList(List<GroupDeviceDetailBean> list) {
        devices.clear();
        devices.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyListChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<GroupDeviceDetailBean> getDeviceList() {
        return devices;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

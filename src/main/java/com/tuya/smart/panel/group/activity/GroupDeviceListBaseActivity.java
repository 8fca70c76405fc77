package com.tuya.smart.panel.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.panel.group.view.IGroupDeviceListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.GroupDeviceAdapter;
import unnamed.LoadingDialog2;

/**
 * 群组选择设备页的共同部分：设备列表（点一项勾选/取消）和保存按钮，各群组的页面接上自己的 presenter
 */
public abstract class GroupDeviceListBaseActivity extends BaseActivity implements IGroupDeviceListView {

    private GroupDeviceAdapter adapter;
    protected final List<GroupDeviceDetailBean> devices = new ArrayList<>();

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
                onDeviceClicked(devices.get(position));
            }
        });
        findViewById(R.id.tv_group_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });
    }

    protected abstract void onDeviceClicked(GroupDeviceDetailBean device);

    protected abstract void onSaveClicked();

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
}

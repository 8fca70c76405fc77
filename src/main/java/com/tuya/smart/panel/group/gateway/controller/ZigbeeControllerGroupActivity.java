package com.tuya.smart.panel.group.gateway.controller;

import android.content.Intent;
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
import unnamed.GroupDeviceListPresenter2;
import unnamed.LoadingDialog2;

/**
 * Zigbee 网关（控制器）群组选择设备：extra_dev_id 控制器设备，extra_group_id 网关上的群组 localId，extra_category_code 品类
 */
public class ZigbeeControllerGroupActivity extends BaseActivity implements IGroupDeviceListView {

    private GroupDeviceListPresenter2 presenter;
    private GroupDeviceAdapter adapter;
    private final List<GroupDeviceDetailBean> devices = new ArrayList<>();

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
                presenter.toggleDeviceChecked(devices.get(position));
            }
        });
        findViewById(R.id.tv_group_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveSelectedDevices();
            }
        });
        presenter = new GroupDeviceListPresenter2(this, this);
        Intent intent = getIntent();
        presenter.initGroupInfo(intent.getStringExtra("extra_dev_id"), intent.getStringExtra("extra_group_id"),
                intent.getStringExtra("extra_category_code"));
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

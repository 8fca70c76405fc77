package com.tuya.smart.panel.group.activity;

import android.content.Context;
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
import unnamed.GroupDeviceListPresenter3;
import unnamed.LoadingDialog2;

/**
 * 选择群组的设备（路由 group）：extra_dev_id 新建群组，extra_group_id 编辑群组
 */
public class GroupDeviceListActivity extends BaseActivity implements IGroupDeviceListView {

    private GroupDeviceListPresenter3 presenter;
    private GroupDeviceAdapter adapter;
    private final List<GroupDeviceDetailBean> devices = new ArrayList<>();

    public static void actionStart(Context context, long groupId) {
        Intent intent = new Intent(context, GroupDeviceListActivity.class);
        intent.putExtra("extra_group_id", groupId);
        context.startActivity(intent);
    }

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
                presenter.handleBackPressed();
            }
        });
        presenter = new GroupDeviceListPresenter3(this, this);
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

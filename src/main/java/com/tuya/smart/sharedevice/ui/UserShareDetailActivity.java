package com.tuya.smart.sharedevice.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.sharedevice.R;
import com.tuya.smart.sharedevice.bean.SharedDevicesInfoBean;
import com.tuya.smart.sharedevice.view.ISelectShareDevsDetailsView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.SharedDevsPresenter;

/**
 * 与某人的分享详情（intent_share_type 101 收到的，其他为我分享出去的；intent_share_relation_id）：
 * 点名字改备注，点设备移除，发出的分享可以再加设备
 */
public class UserShareDetailActivity extends BaseActivity implements ISelectShareDevsDetailsView {

    private SharedDevsPresenter presenter;
    private final List<SharedDevicesInfoBean> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView name;
    private String remark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity_user_detail);
        name = (TextView) findViewById(R.id.tv_share_user_name);
        ListView list = (ListView) findViewById(R.id.lv_share_devices);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.confirmRemoveDevice(devices.get(position));
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showRenameDialog(remark);
            }
        });
        View add = findViewById(R.id.btn_share_add_devices);
        add.setVisibility(getIntent().getIntExtra("intent_share_type", -1) == 101 ? View.GONE : View.VISIBLE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openAddDevices();
            }
        });
        presenter = new SharedDevsPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadShareDetail();
    }

    @Override
    public void updateDevices(List<SharedDevicesInfoBean> list) {
        devices.clear();
        devices.addAll(list);
        adapter.clear();
        for (SharedDevicesInfoBean device : list) {
            adapter.add(device.getName());
        }
    }

    @Override
    public void updateName(String nameWithoutRemark, String remarkName) {
        remark = remarkName;
        name.setText(TextUtils.isEmpty(remarkName) ? nameWithoutRemark : remarkName);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

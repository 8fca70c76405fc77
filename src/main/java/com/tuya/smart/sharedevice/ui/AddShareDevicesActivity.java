package com.tuya.smart.sharedevice.ui;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sharedevice.R;
import com.tuya.smart.sharedevice.view.ISelectDevsToShareView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.SelectDevsToSharePresenter;

/**
 * 选当前家庭里还没分享的设备："intent action userId" 有值时加到这个人的分享里，否则去输入账号
 */
public class AddShareDevicesActivity extends BaseActivity implements ISelectDevsToShareView {

    private SelectDevsToSharePresenter presenter;
    private final List<String> devIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity_add_devices);
        setTitle(getString(R.string.share_add_devices_title));
        list = (ListView) findViewById(R.id.lv_share_devices_choose);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        list.setAdapter(adapter);
        findViewById(R.id.btn_share_devices_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> ids = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < devIds.size(); i++) {
                    if (checked.get(i)) {
                        ids.add(devIds.get(i));
                    }
                }
                if (ids.isEmpty()) {
                    return;
                }
                if (getIntent().getLongExtra("intent action userId", -1) != -1) {
                    presenter.addShare(ids);
                } else {
                    presenter.shareDevices(ids);
                }
            }
        });
        presenter = new SelectDevsToSharePresenter(this, this);
        presenter.loadHome();
    }

    @Override
    public void showHomeDevices(HomeBean homeBean) {
        ArrayList<String> shared = getIntent().getStringArrayListExtra("device shared list");
        devIds.clear();
        adapter.clear();
        if (homeBean == null || homeBean.getDeviceList() == null) {
            return;
        }
        for (DeviceBean device : homeBean.getDeviceList()) {
            if (shared != null && shared.contains(device.getDevId())) {
                continue;
            }
            devIds.add(device.getDevId());
            adapter.add(device.getName());
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

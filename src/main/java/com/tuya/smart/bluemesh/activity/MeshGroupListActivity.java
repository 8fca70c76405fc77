package com.tuya.smart.bluemesh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.presenter.IMeshGroupListPresenter;
import com.tuya.smart.bluemesh.view.IMeshGroupDeviceListView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.GroupDeviceListPresenter;

/**
 * Mesh 群组的设备：上面是群组里的设备，下面是可加入的设备，点一下移动，保存后生效（路由 meshGroupEdit）
 */
public class MeshGroupListActivity extends BaseActivity implements IMeshGroupDeviceListView {

    protected IMeshGroupListPresenter presenter;
    private final List<DeviceBean> selected = new ArrayList<>();
    private final List<DeviceBean> candidates = new ArrayList<>();
    private DeviceAdapter selectedAdapter;
    private DeviceAdapter candidateAdapter;

    /** 新建 Mesh 群组 */
    public static void startCreateGroup(Context context, String productId, String meshId, String category) {
        startEditGroup(context, productId, meshId, -1, category);
    }

    /** 编辑 Mesh 群组的设备 */
    public static void startEditGroup(Context context, String productId, String meshId, long groupId, String category) {
        context.startActivity(buildIntent(context, MeshGroupListActivity.class, productId, meshId, groupId, category));
    }

    protected static Intent buildIntent(Context context, Class<?> page, String productId, String meshId, long groupId, String category) {
        Intent intent = new Intent(context, page);
        intent.putExtra("productId", productId);
        intent.putExtra("meshId", meshId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("extra_vendor_id", category);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluemesh_activity_group_list);
        setTitle(R.string.group_edit_devices);
        ListView selectedList = (ListView) findViewById(R.id.lv_mesh_group_selected);
        ListView candidateList = (ListView) findViewById(R.id.lv_mesh_group_candidates);
        selectedAdapter = new DeviceAdapter(this, selected);
        candidateAdapter = new DeviceAdapter(this, candidates);
        selectedList.setAdapter(selectedAdapter);
        candidateList.setAdapter(candidateAdapter);
        selectedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onDeviceClick(1, selected.get(position));
            }
        });
        candidateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onDeviceClick(0, candidates.get(position));
            }
        });
        findViewById(R.id.btn_mesh_group_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.save();
            }
        });
        presenter = createPresenter();
    }

    protected IMeshGroupListPresenter createPresenter() {
        return new GroupDeviceListPresenter(this, this);
    }

    @Override
    public void showDevices(List<DeviceBean> selectedDevices, List<DeviceBean> candidateDevices) {
        selected.clear();
        selected.addAll(selectedDevices);
        candidates.clear();
        candidates.addAll(candidateDevices);
    }

    @Override
    public void refreshList() {
        selectedAdapter.notifyDataSetChanged();
        candidateAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        presenter.onBack();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /** 设备名列表 */
    private static class DeviceAdapter extends ArrayAdapter<DeviceBean> {

        DeviceAdapter(Context context, List<DeviceBean> devices) {
            super(context, android.R.layout.simple_list_item_1, devices);
        }

        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            ((android.widget.TextView) view).setText(getItem(position).getName());
            return view;
        }
    }
}

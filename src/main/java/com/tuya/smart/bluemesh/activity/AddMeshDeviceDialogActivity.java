package com.tuya.smart.bluemesh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.bean.MeshAddDeviceBean;
import com.tuya.smart.bluemesh.view.IAddMeshDeviceDialogView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.BaseMeshAddDevicePresenter;
import unnamed.SigMeshAddDevicePresenter;

/**
 * Mesh 设备添加弹窗（路由 meshDialogConfig）：data 为扫到的设备，逐个点击加入家庭的 Mesh；
 * 结果交回 success_data（已加入的设备 id）、config_id、config_data（还没加入的设备）
 */
public class AddMeshDeviceDialogActivity extends BaseActivity implements IAddMeshDeviceDialogView {

    private BaseMeshAddDevicePresenter presenter;
    private TextView tipView;
    // mac -> 设备
    private final Map<String, MeshAddDeviceBean> devices = new LinkedHashMap<>();
    private final Map<String, TextView> statusViews = new LinkedHashMap<>();
    private final ArrayList<String> addedIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluemesh_activity_add_mesh_device);
        setTitle(R.string.bluemesh_dialog_title);
        tipView = findViewById(R.id.tv_mesh_add_tip);
        tipView.setText(R.string.bluemesh_dialog_title);
        Button doneButton = findViewById(R.id.btn_mesh_add_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        boolean sigMesh = "sigmesh".equals(getIntent().getStringExtra("mesh_type"));
        ArrayList<SearchDeviceBean> found = new ArrayList<>();
        LinearLayout list = findViewById(R.id.ll_mesh_add_devices);
        String data = getIntent().getStringExtra("data");
        List<Object> items = TextUtils.isEmpty(data) ? new ArrayList<Object>() : JSONArray.parseArray(data);
        for (Object item : items) {
            if (item == null) {
                continue;
            }
            String json = item instanceof String ? (String) item : JSON.toJSONString(item);
            SearchDeviceBean bean = JSON.parseObject(json, sigMesh ? SigMeshSearchDeviceBean.class : SearchDeviceBean.class);
            found.add(bean);
            final MeshAddDeviceBean device = new MeshAddDeviceBean(json);
            devices.put(bean.getMacAdress(), device);
            list.addView(row(bean.getMacAdress(), device));
        }
        presenter = sigMesh ? new SigMeshAddDevicePresenter(this, this, found) : new BaseMeshAddDevicePresenter(this, this, found);
    }

    /** 一行：设备的 mac 与添加按钮 */
    private View row(String mac, final MeshAddDeviceBean device) {
        LinearLayout row = new LinearLayout(this);
        row.setPadding(48, 24, 48, 24);
        TextView name = new TextView(this);
        name.setText(mac);
        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView status = new TextView(this);
        status.setText(R.string.bluemesh_add_one);
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已加入的不再添加
                if (!v.isEnabled()) {
                    return;
                }
                ((TextView) v).setText(R.string.bluemesh_adding);
                presenter.addSigMeshDevice(device);
            }
        });
        row.addView(status);
        statusViews.put(mac, status);
        return row;
    }

    private void finishWithResult() {
        ArrayList<String> left = new ArrayList<>();
        for (Map.Entry<String, MeshAddDeviceBean> e : devices.entrySet()) {
            if (statusViews.get(e.getKey()).isEnabled()) {
                left.add(e.getValue().getData());
            }
        }
        Intent intent = new Intent();
        intent.putExtra("success_data", JSON.toJSONString(addedIds));
        intent.putExtra("config_id", getIntent().getStringExtra("config_id"));
        intent.putExtra("config_data", JSON.toJSONString(left));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showAdding(boolean adding) {
        tipView.setText(adding ? R.string.ty_mesh_ble_add_device : R.string.bluemesh_dialog_title);
    }

    @Override
    public void onDeviceAdded(String mac, String devId) {
        TextView status = statusViews.get(mac);
        if (status != null) {
            status.setText(R.string.bluemesh_added);
            status.setEnabled(false);
        }
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean != null && devices.containsKey(mac)) {
            ((TextView) ((LinearLayout) status.getParent()).getChildAt(0)).setText(bean.getName());
        }
        addedIds.add(devId);
    }

    @Override
    public void onDeviceAddFailed(String mac) {
        TextView status = statusViews.get(mac);
        if (status != null) {
            status.setText(R.string.bluemesh_add_failed);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

package com.tuya.smart.bluemesh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.tuya.smart.bluemesh.bean.MeshUiBean;
import com.tuya.smart.bluemesh.view.IAddMeshDeviceView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DeviceResultEvent;
import unnamed.MeshAddDevicePresenter;
import unnamed.MeshViewPresenter;

/**
 * 批量添加 Mesh 子设备（路由 meshConfig）：data 为扫描到的设备，mesh_type 为 bluemesh / sigmesh，backMode 为返回方式
 */
public class AddMeshDeviceActivity extends BaseActivity implements IAddMeshDeviceView {

    private MeshAddDevicePresenter presenter;
    private TextView tipView;
    private LinearLayout deviceList;
    private View stepView;
    private Button doneButton;
    private final ArrayList<MeshUiBean> devices = new ArrayList<>();
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluemesh_activity_add_mesh_device);
        setTitle(R.string.bluemesh_add_device_title);
        tipView = findViewById(R.id.tv_mesh_add_tip);
        deviceList = findViewById(R.id.ll_mesh_add_devices);
        stepView = findViewById(R.id.fl_mesh_add_step);
        doneButton = findViewById(R.id.btn_mesh_add_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finished) {
                    presenter.finishConfig();
                } else {
                    presenter.cancelConfig();
                }
            }
        });

        boolean sigMesh = "sigmesh".equals(getIntent().getStringExtra("mesh_type"));
        ArrayList<SearchDeviceBean> found = parseDevices(getIntent().getStringExtra("data"), sigMesh);
        int mode = getIntent().getIntExtra("backMode", 1);
        presenter = sigMesh ? new MeshViewPresenter(this, this, found, mode) : new MeshAddDevicePresenter(this, this, found, mode);
        tipView.setText(R.string.ty_mesh_ble_scan_device);
        // 家庭已有 Mesh 时直接开始，否则等 Mesh 建好（onMeshReady(true)）
        if (!TextUtils.isEmpty(presenter.getMeshCode())) {
            presenter.resetScanList();
        }
    }

    /** data：扫描结果的 json 数组（每项为一个设备的 json），或单个设备的 json */
    private static ArrayList<SearchDeviceBean> parseDevices(String data, boolean sigMesh) {
        ArrayList<SearchDeviceBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(data)) {
            return list;
        }
        List<Object> items = new ArrayList<>();
        if (data.trim().startsWith("[")) {
            items.addAll(JSONArray.parseArray(data));
        } else {
            items.add(data);
        }
        for (Object item : items) {
            if (item == null) {
                continue;
            }
            String json = item instanceof String ? (String) item : JSON.toJSONString(item);
            list.add(JSON.parseObject(json, sigMesh ? SigMeshSearchDeviceBean.class : SearchDeviceBean.class));
        }
        return list;
    }

    @Override
    public void onMeshReady(boolean meshReady) {
        if (meshReady) {
            presenter.resetScanList();
        } else {
            tipView.setText(R.string.bluemesh_add_device_failed);
            doneButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigFinished(List<DeviceBean> addedDevices) {
        finished = true;
        showMeshDevices(presenter.convertToUiBeans(new ArrayList<>(addedDevices)), getString(R.string.bluemesh_add_device_finished,
                addedDevices.size(), presenter.getFailCount()));
        doneButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfigProgress(boolean show) {
        doneButton.setVisibility(show && !finished ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMeshDevices(ArrayList<MeshUiBean> list, String tip) {
        if (list != null) {
            devices.clear();
            devices.addAll(list);
        }
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        }
        deviceList.removeAllViews();
        for (final MeshUiBean bean : devices) {
            TextView item = new TextView(this);
            item.setPadding(48, 24, 48, 24);
            item.setText(bean.getDeviceName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.renameDevice(bean);
                }
            });
            deviceList.addView(item);
        }
    }

    @Override
    public void finishWithResult(Intent data, boolean success) {
        setResult(success ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void showStepFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_mesh_add_step, fragment).commitAllowingStateLoss();
    }

    @Override
    public void showStepArea() {
        stepView.setVisibility(View.VISIBLE);
        findViewById(R.id.sv_mesh_add_devices).setVisibility(View.GONE);
    }

    @Override
    public void onDeviceResult(DeviceResultEvent event) {
        presenter.reportDeviceResult(event, !TextUtils.isEmpty(event.getDevId()));
    }

    @Override
    public void gotoStep(int step) {
        // 回到设备列表
        stepView.setVisibility(View.GONE);
        findViewById(R.id.sv_mesh_add_devices).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResultReported() {
        showMeshDevices(null, "");
    }

    @Override
    public void onGatewayDevicesAdded(ArrayList<MeshUiBean> addedDevices) {
        if (addedDevices != null) {
            devices.addAll(addedDevices);
        }
        gotoStep(1);
        showMeshDevices(null, "");
    }

    @Override
    public void onBackPressed() {
        if (finished) {
            presenter.finishConfig();
        } else {
            presenter.cancelConfig();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

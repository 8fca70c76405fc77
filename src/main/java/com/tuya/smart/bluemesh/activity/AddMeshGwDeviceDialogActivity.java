package com.tuya.smart.bluemesh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.view.IAddMeshGwDeviceDialogView;
import com.tuya.smart.deviceconfig.wifi.utils.Wifi;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.MeshGwAddDevicePresenter;

/**
 * Wi-Fi Mesh 网关配网（路由 meshGwDialogConfig）：先填 Wi-Fi，再让网关入网并加入家庭的 Mesh；config_id 随结果交回
 */
public class AddMeshGwDeviceDialogActivity extends BaseActivity implements IAddMeshGwDeviceDialogView {

    private MeshGwAddDevicePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bluemesh_gw_config_title);
        ArrayList<SearchDeviceBean> found = new ArrayList<>();
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            // 扫描结果：每项为一个设备的 json
            for (Object item : JSONArray.parseArray(data)) {
                if (item != null) {
                    found.add(JSON.parseObject(item instanceof String ? (String) item : JSON.toJSONString(item), SearchDeviceBean.class));
                }
            }
        }
        // Wi-Fi 选择页要用
        Wifi.instance.init(getApplication());
        presenter = new MeshGwAddDevicePresenter(this, this, found);
        presenter.showMeshStopPage();
    }

    @Override
    public void finishWithResult(Intent data, boolean success) {
        setResult(success ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void showStepFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

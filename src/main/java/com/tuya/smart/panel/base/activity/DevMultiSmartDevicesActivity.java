package com.tuya.smart.panel.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.panel.base.adapter.PanelDeviceListAdapter;
import com.tuya.smart.panel.base.bean.PanelDeviceBean;
import com.tuya.smart.panel.base.view.IPanelDevicesChooseView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DevSwitchChooseActivity;
import unnamed.DeviceChoosePresenter;
import unnamed.FamilyDevListView;
import unnamed.RoomDeviceAdapterFactory;
import unnamed.ToastUtil2;

/**
 * 多控选设备页（参数 devId、seletedDevIds）：按房间分页列出可加入的设备，点一个设备再选它的一路开关，返回 devId、dpId 和开关名
 */
public class DevMultiSmartDevicesActivity extends BaseActivity implements IPanelDevicesChooseView {
    public static final int REQUEST_CODE = 1002;
    private static final int REQUEST_SWITCH = 1;

    DeviceChoosePresenter presenter;
    FamilyDevListView devListView;
    RoomDeviceAdapterFactory adapterFactory;
    private String chosenDevId;

    public static void startForResult(Fragment fragment, String devId, ArrayList<String> selectedDevIds) {
        Intent intent = new Intent(fragment.getActivity(), DevMultiSmartDevicesActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("seletedDevIds", selectedDevIds);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getSerializableExtra("seletedDevIds") == null) {
            getIntent().putExtra("seletedDevIds", new ArrayList<String>());
        }
        devListView = new FamilyDevListView(this);
        setContentView(devListView.getRootView());
        adapterFactory = new RoomDeviceAdapterFactory(this);
        adapterFactory.setOnItemClickListener(new PanelDeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PanelDeviceBean bean) {
                // 已在多控组里的设备不能再选
                if (bean.isRule()) {
                    return;
                }
                // 再选这个设备的哪一路开关
                chosenDevId = bean.getDevId();
                Intent intent = new Intent(DevMultiSmartDevicesActivity.this, DevSwitchChooseActivity.class);
                intent.putExtra("devId", chosenDevId);
                startActivityForResult(intent, REQUEST_SWITCH);
            }
        });
        presenter = new DeviceChoosePresenter(this, this, getIntent());
        presenter.loadDevices();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showDevices(List rooms, List<PanelDeviceBean> devices) {
        adapterFactory.setData((List<RoomUIBean>) rooms, devices);
        devListView.bindAdapter(adapterFactory);
    }

    /** 选了开关：返回设备、开关 dp 和名称 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SWITCH && resultCode == RESULT_OK && data != null) {
            data.putExtra("devId", chosenDevId);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        devListView.release();
        super.onDestroy();
    }
}

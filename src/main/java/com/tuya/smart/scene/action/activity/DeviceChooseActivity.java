package com.tuya.smart.scene.action.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.adapter.SceneDeviceListAdapter;
import com.tuya.smart.scene.action.view.IDeviceChooseView;
import com.tuya.smart.scene.base.bean.SceneDeviceBean;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.DeviceChoosePresenter2;
import unnamed.RoomDevicePagerAdapter;
import unnamed.ToastUtil2;

/**
 * 选择设备页：按房间分页列出设备；type 1 设备条件，9 人脸，11 门锁，其余为设备动作
 */
public class DeviceChooseActivity extends BaseActivity implements IDeviceChooseView {

    private DeviceChoosePresenter2 presenter;
    private RoomDevicePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_device_choose);
        setTitle(getString(R.string.scene_choose_device));
        type = getIntent().getIntExtra("type", 0);
        viewPager = (ViewPager) findViewById(R.id.vp_device_choose);
        pagerAdapter = new RoomDevicePagerAdapter(this);
        pagerAdapter.setOnItemClickListener(new SceneDeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SceneDeviceBean bean) {
                onDeviceClick(bean);
            }
        });
        presenter = new DeviceChoosePresenter2(this, this);
        presenter.loadDevices(type);
    }

    private void onDeviceClick(SceneDeviceBean bean) {
        if (type == 1) {
            presenter.openDeviceCondition(bean.getDevId(), bean.getRoomName());
        } else if (type == 9) {
            presenter.openFaceDetect(bean.getDevId());
        } else if (type == 11) {
            presenter.openDoorRecognition(bean.getDevId());
        } else {
            presenter.openDeviceAction(bean.getGroupName(), bean.getDevId(), bean.getRoomName(), bean.isGroup(), bean.getGroupId());
        }
    }

    @Override
    public void showRoomsAndDevices(List rooms, List<SceneDeviceBean> devices) {
        pagerAdapter.setData((List<RoomUIBean>) rooms, devices);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void showError(String error) {
        ToastUtil2.showToast(this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

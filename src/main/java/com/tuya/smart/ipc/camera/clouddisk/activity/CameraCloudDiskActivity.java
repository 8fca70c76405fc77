package com.tuya.smart.ipc.camera.clouddisk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.ipc.camera.clouddisk.R;
import com.tuya.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;
import com.tuya.smart.ipc.camera.clouddisk.view.ICameraCloudDiskView;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.CameraCloudDiskPresenter;

/**
 * NVR 云盘详情：服务状态；开通后显示容量与各通道，通道可开关
 */
public class CameraCloudDiskActivity extends BaseActivity implements ICameraCloudDiskView {

    private CameraCloudDiskPresenter presenter;
    private TextView stateText;
    private TextView capacityText;
    private TextView devicesText;
    private LinearLayout channelList;
    // 按结果回显开关时不再发请求
    private boolean showingResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_cloud_disk);
        stateText = (TextView) findViewById(R.id.cloud_disk_detail_state);
        capacityText = (TextView) findViewById(R.id.cloud_disk_detail_capacity);
        devicesText = (TextView) findViewById(R.id.cloud_disk_detail_devices);
        channelList = (LinearLayout) findViewById(R.id.cloud_disk_detail_channels);
        presenter = new CameraCloudDiskPresenter(this, getIntent().getStringExtra("extra_camera_uuid"), this);
        findViewById(R.id.cloud_disk_detail_service_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCloudUrl();
            }
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void a() {
        stateText.setText(R.string.ipc_ai_fr_service_inactive);
    }

    @Override
    public void b() {
        stateText.setText(R.string.ipc_ai_fr_service_expried);
    }

    @Override
    public void c() {
        stateText.setText(R.string.ipc_cloud_disk_activated);
    }

    @Override
    public void a(long usedCapacity, long capacity, String serviceName, String orderDate) {
        capacityText.setText(getString(R.string.ipc_cloud_disk_capacity, serviceName, usedCapacity, capacity, orderDate));
    }

    @Override
    public void a(String storage, String device, List<DiskSubIdPropertyBean> diskList) {
        devicesText.setText(getString(R.string.ipc_cloud_disk_devices, storage, device));
        channelList.removeAllViews();
        if (diskList == null) {
            return;
        }
        for (final DiskSubIdPropertyBean bean : diskList) {
            CheckBox channel = new CheckBox(this);
            channel.setText(bean.getName());
            channel.setTag(bean.getNodeId());
            channel.setChecked(bean.getOpenStatus());
            channel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (showingResult) {
                        return;
                    }
                    presenter.updateOpenStatus(isChecked, bean);
                }
            });
            channelList.addView(channel);
        }
    }

    @Override
    public void a(DiskSubIdPropertyBean propertyBean) {
        View channel = channelList.findViewWithTag(propertyBean.getNodeId());
        if (channel instanceof CheckBox) {
            showingResult = true;
            ((CheckBox) channel).setChecked(propertyBean.getOpenStatus());
            showingResult = false;
        }
    }
}

package com.tuya.smart.ipc.camera.clouddisk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.ipc.camera.clouddisk.R;
import com.tuya.smart.ipc.camera.clouddisk.view.ICameraCloudDiskManagerView;

import unnamed.BaseActivity;
import unnamed.CameraCloudDiskManagerPresenter;

/**
 * NVR 云盘首页（路由 camera_cloud_disk）：服务状态、服务名与到期日；详情、服务页与续费
 */
public class CameraCloudDiskManagerActivity extends BaseActivity implements ICameraCloudDiskManagerView {

    private CameraCloudDiskManagerPresenter presenter;
    private TextView stateText;
    private TextView serveNameText;
    private TextView expiredTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_cloud_disk_manager);
        stateText = (TextView) findViewById(R.id.cloud_disk_state);
        serveNameText = (TextView) findViewById(R.id.cloud_disk_serve_name);
        expiredTimeText = (TextView) findViewById(R.id.cloud_disk_expired_time);
        final String devId = getIntent().getStringExtra("extra_camera_uuid");
        presenter = new CameraCloudDiskManagerPresenter(this, devId, this);
        findViewById(R.id.cloud_disk_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CameraCloudDiskManagerActivity.this, CameraCloudDiskActivity.class);
                intent.putExtra("extra_camera_uuid", devId);
                startActivity(intent);
            }
        });
        findViewById(R.id.cloud_disk_service_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refreshCloudUrl();
            }
        });
        findViewById(R.id.cloud_disk_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openOrderPage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void a(int uiState, String serveName, String expiredTime) {
        stateText.setText(uiState);
        serveNameText.setText(serveName);
        expiredTimeText.setText(expiredTime);
    }
}

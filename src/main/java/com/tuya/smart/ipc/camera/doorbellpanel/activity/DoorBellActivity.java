package com.tuya.smart.ipc.camera.doorbellpanel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.view.IDoorBellView;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.BaseActivity;
import unnamed.CameraDpReportForwarder;
import unnamed.DoorBellPresenter;

/**
 * 门铃来电页（路由 ipc_doorbell，参数 devId）：显示门铃上报的来电图片，接听进入通话页，拒接关闭
 */
public class DoorBellActivity extends BaseActivity implements IDoorBellView {

    private DoorBellPresenter presenter;
    private TextView pictureText;
    private String devId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_doorbell_call_ring);
        devId = getIntent().getStringExtra("devId");
        // 门铃的 dp 上报（来电图片）转成摄像头事件
        CameraDpReportForwarder.watch(devId, this);
        presenter = new DoorBellPresenter(this, getIntent(), this);
        pictureText = (TextView) findViewById(R.id.doorbell_ring_picture);
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device != null) {
            ((TextView) findViewById(R.id.doorbell_ring_title)).setText(device.getName());
        }
        findViewById(R.id.doorbell_ring_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoorBellActivity.this, DoorBellDirectCameraActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.doorbell_ring_decline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showResult(String picture) {
        pictureText.setText(picture);
    }

    @Override
    public void showError(String code, int type) {
        pictureText.setText(R.string.ipc_doorbell_no_picture);
    }
}

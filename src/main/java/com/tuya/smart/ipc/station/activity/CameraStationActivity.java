package com.tuya.smart.ipc.station.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.CameraGatewayModel;
import unnamed.CameraRouter;

/**
 * 基站面板（路由 ipc_base_station，参数 extra_camera_uuid）：基站下的摄像机、警笛开关、存储入口
 */
public class CameraStationActivity extends BaseActivity implements Handler.Callback {

    private String devId;
    private CameraGatewayModel model;
    private LinearLayout deviceList;
    private TextView tipText;
    private Button sirenButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_station);
        devId = getIntent().getStringExtra("extra_camera_uuid");
        deviceList = (LinearLayout) findViewById(R.id.station_devices);
        tipText = (TextView) findViewById(R.id.station_tip);
        sirenButton = (Button) findViewById(R.id.station_siren);
        model = new CameraGatewayModel(this, devId, new SafeHandler(this));
        ((TextView) findViewById(R.id.station_title)).setText(model.getDeviceName());
        sirenButton.setVisibility(model.isSirenSupported() ? View.VISIBLE : View.GONE);
        showSiren();
        sirenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setSirenOpen(!model.isSirenOpen());
            }
        });
        findViewById(R.id.station_storage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraRouter.openBaseStationStorage(CameraStationActivity.this, devId);
            }
        });
    }

    private void showSiren() {
        sirenButton.setText(model.isSirenOpen() ? R.string.camera_station_siren_off : R.string.camera_station_siren_on);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9000:
                if (msg.arg1 == 0) {
                    showDevices((List<DeviceBean>) msg.obj);
                } else {
                    tipText.setText(R.string.camera_station_devices_failed);
                }
                break;
            case 2005:
                showSiren();
                break;
            case 9020:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    private void showDevices(List<DeviceBean> devices) {
        deviceList.removeAllViews();
        tipText.setText(devices.isEmpty() ? getString(R.string.camera_station_no_devices) : "");
        for (DeviceBean device : devices) {
            TextView item = new TextView(this);
            item.setText(device.getName());
            item.setPadding(32, 24, 32, 24);
            deviceList.addView(item);
        }
    }

    @Override
    protected void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }
}

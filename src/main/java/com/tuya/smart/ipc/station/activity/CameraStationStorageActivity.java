package com.tuya.smart.ipc.station.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.ipc.panelmore.R;

import unnamed.CameraStationStorageModel;
import unnamed.BaseActivity;

/**
 * 基站存储（路由 camera_station_storage，参数 extra_camera_uuid）：存储卡状态、容量，格式化与卸载
 */
public class CameraStationStorageActivity extends BaseActivity implements Handler.Callback {

    private CameraStationStorageModel model;
    private TextView statusText;
    private TextView storageText;
    private TextView formatText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_station_storage);
        statusText = (TextView) findViewById(R.id.station_sd_status);
        storageText = (TextView) findViewById(R.id.station_sd_storage);
        formatText = (TextView) findViewById(R.id.station_sd_format_state);
        model = new CameraStationStorageModel(this, getIntent().getStringExtra("extra_camera_uuid"), new SafeHandler(this));
        View umount = findViewById(R.id.station_sd_umount);
        umount.setVisibility(model.isSdUmountSupported() ? View.VISIBLE : View.GONE);
        umount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.umountSd();
            }
        });
        findViewById(R.id.station_sd_format).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.formatSd(0);
            }
        });
        model.querySdStatus(0);
        model.querySdStorage(0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9010:
            case 9021:
                statusText.setText(msg.arg1 == 0 ? getString(R.string.camera_station_sd_status, String.valueOf(msg.obj)) : "");
                break;
            case 9011:
                // 格式化已下发：问进度
                model.querySdFormatState(0);
                break;
            case 9012:
                formatText.setText(msg.arg1 == 0 ? getString(R.string.camera_station_sd_format_state, String.valueOf(msg.obj)) : "");
                break;
            case 9013:
                if (msg.arg1 == 0 && msg.obj instanceof CameraSDInfoBean) {
                    CameraSDInfoBean info = (CameraSDInfoBean) msg.obj;
                    storageText.setText(getString(R.string.camera_station_sd_storage, info.getTotalSpace()));
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }
}

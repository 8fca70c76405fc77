package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;

import unnamed.BaseActivity;
import unnamed.CameraSdkManager;
import unnamed.MotionScheduleFunc;
import unnamed.ToastUtil2;

/**
 * 移动侦测时间段设置："开始|结束"（HH:mm|HH:mm），由 MotionScheduleFunc 检查并保存
 */
public class CameraMonitorTimerSetActivity extends BaseActivity {

    private EditText startView;
    private EditText endView;
    private String devId;

    public static Intent createIntent(String devId, String timerInfo, Context context) {
        Intent intent = new Intent(context, CameraMonitorTimerSetActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        intent.putExtra("extra_timer_info", timerInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_monitor_timer_set);
        devId = getIntent().getStringExtra("extra_camera_uuid");
        startView = findViewById(R.id.et_timer_start);
        endView = findViewById(R.id.et_timer_end);
        String timerInfo = getIntent().getStringExtra("extra_timer_info");
        String[] times = timerInfo == null ? new String[0] : timerInfo.split("\\|");
        startView.setText(times.length == 2 ? times[0] : "00:00");
        endView.setText(times.length == 2 ? times[1] : "23:59");
        findViewById(R.id.btn_timer_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ITuyaMqttCameraDeviceManager manager = CameraSdkManager.getInstance().getMqttDeviceManager(devId);
                MotionScheduleFunc schedule = new MotionScheduleFunc(manager, 0, 0);
                schedule.setStartTime(startView.getText().toString());
                schedule.setEndTime(endView.getText().toString());
                if (schedule.saveSchedule() == 0) {
                    finish();
                } else {
                    ToastUtil2.showToast(CameraMonitorTimerSetActivity.this, R.string.ipc_alarm_time_end_before_start);
                }
            }
        });
    }
}

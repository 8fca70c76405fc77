package com.tuya.smart.ipc.panelmore.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.view.ILocalAlarmOpenTimeView;

import unnamed.BaseActivity;
import unnamed.LocalAlarmOpenTimePresenter;
import unnamed.ToastUtil2;

/**
 * 侦测报警时间段：开关与开始、结束时间
 */
public class CameraLocalAlarmOpenTimeActivity extends BaseActivity implements ILocalAlarmOpenTimeView {

    private LocalAlarmOpenTimePresenter presenter;
    private Switch timerSwitch;
    private TextView startTime;
    private TextView endTime;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraLocalAlarmOpenTimeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_alarm_open_time);
        setTitle(getString(R.string.ipc_alarm_timer_settings_txt));
        timerSwitch = findViewById(R.id.sw_alarm_time);
        startTime = findViewById(R.id.tv_alarm_start);
        endTime = findViewById(R.id.tv_alarm_end);
        presenter = new LocalAlarmOpenTimePresenter(this, this, getIntent().getStringExtra("extra_camera_uuid"));
        timerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    presenter.setAlarmEnabled(isChecked);
                }
            }
        });
        startTime.setOnClickListener(new PickTime(startTime));
        endTime.setOnClickListener(new PickTime(endTime));
        findViewById(R.id.btn_alarm_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setAlarmTime(startTime.getText().toString(), endTime.getText().toString());
            }
        });
    }

    @Override
    public void showTimes(String[] times) {
        startTime.setText(times[0]);
        endTime.setText(times[1]);
    }

    @Override
    public void showTimerSwitch(boolean on) {
        timerSwitch.setChecked(on);
    }

    @Override
    public void onStartAfterEnd() {
        ToastUtil2.showToast(this, R.string.ipc_alarm_time_end_before_start);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    // 点击时间选择
    private class PickTime implements View.OnClickListener {
        private final TextView target;

        PickTime(TextView target) {
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            String[] hm = target.getText().toString().split(":");
            new TimePickerDialog(CameraLocalAlarmOpenTimeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    target.setText(String.format(java.util.Locale.US, "%02d:%02d", hourOfDay, minute));
                }
            }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
        }
    }
}

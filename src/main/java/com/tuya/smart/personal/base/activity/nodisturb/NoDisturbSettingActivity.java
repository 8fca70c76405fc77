package com.tuya.smart.personal.base.activity.nodisturb;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.view.INoDisturbSettingView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import unnamed.BaseActivity;
import unnamed.NoDisturbSettingPresenter;

/**
 * 告警免打扰时段：开始/结束时间、重复的日子、设备
 */
public class NoDisturbSettingActivity extends BaseActivity implements INoDisturbSettingView {

    private NoDisturbSettingPresenter mPresenter;
    private TextView mStart;
    private TextView mEnd;
    private TextView mDaysView;
    private TextView mDevicesView;
    /** 周日起的 7 位，1 表示重复 */
    private String mDays = "1111111";
    private Set<String> mDevices = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_nodisturb_setting);
        initToolbar();
        setTitle(getString(R.string.ty_message_alarm_dnd_title));
        setDisplayHomeAsUpEnabled();
        mPresenter = new NoDisturbSettingPresenter(this, this);
        mStart = findViewById(R.id.tv_dnd_start);
        mEnd = findViewById(R.id.tv_dnd_end);
        mDaysView = findViewById(R.id.tv_dnd_days);
        mDevicesView = findViewById(R.id.tv_dnd_devices);
        mStart.setOnClickListener(new TimeClick(mStart));
        mEnd.setOnClickListener(new TimeClick(mEnd));
        mDaysView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openDayChooser(mDays);
            }
        });
        mDevicesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openDeviceChooser(mDevices.toArray(new String[0]));
            }
        });
        findViewById(R.id.btn_dnd_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(true);
                mPresenter.saveNoDisturbSettings(mStart.getText().toString(), mEnd.getText().toString(),
                        mDays, TextUtils.join(",", mDevices));
            }
        });
        updateDays(mDays);
        updateSelectedDevices(mDevices);
    }

    private class TimeClick implements View.OnClickListener {
        private final TextView target;

        TimeClick(TextView target) {
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            String[] hm = target.getText().toString().split(":");
            new TimePickerDialog(NoDisturbSettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    target.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
                }
            }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveSuccess() {
        showLoading(false);
        finish();
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void updateDays(String days) {
        mDays = days;
        mDaysView.setText(NoDisturbTimerOptionActivity.daysText(this, days));
    }

    @Override
    public void updateSelectedDevices(Set devicesId) {
        mDevices = new HashSet<>();
        for (Object id : devicesId) {
            mDevices.add(String.valueOf(id));
        }
        mDevicesView.setText(getString(R.string.ty_message_dnd_devices, mDevices.size()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}

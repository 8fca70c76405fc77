package com.tuya.smart.scene.condition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.condition.view.IConditionTimerView;

import unnamed.BaseActivity;
import unnamed.SceneTextUtils;
import unnamed.TimerConditionPresenter;

/**
 * 定时条件：选时间和重复日，保存到正在编辑的场景
 */
public class ConditionTimerActivity extends BaseActivity implements IConditionTimerView {

    private TimerConditionPresenter presenter;
    private TimePicker timePicker;
    private TextView repeatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_condition_timer);
        timePicker = (TimePicker) findViewById(R.id.tp_condition_timer);
        repeatView = (TextView) findViewById(R.id.tv_timer_repeat);
        repeatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openDayPicker();
            }
        });
        findViewById(R.id.tv_timer_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveCondition();
                finish();
            }
        });
        presenter = new TimerConditionPresenter(this, this);
    }

    @Override
    public void initTimePicker(TimeMode mode, boolean isNew, String time) {
        timePicker.setIs24HourView(mode == TimeMode.MODE_24);
        if (!TextUtils.isEmpty(time) && time.contains(":")) {
            String[] parts = time.split(":");
            timePicker.setHour(Integer.parseInt(parts[0]));
            timePicker.setMinute(Integer.parseInt(parts[1]));
        }
    }

    @Override
    public String setRepeatDays(String loops) {
        String desc = SceneTextUtils.weekRepeatLabel(loops);
        repeatView.setText(desc);
        return desc;
    }

    @Override
    public int getHour() {
        return timePicker.getHour();
    }

    @Override
    public int getMinute() {
        return timePicker.getMinute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

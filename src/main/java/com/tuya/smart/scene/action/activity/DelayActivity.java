package com.tuya.smart.scene.action.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.view.IDelayView;

import unnamed.BaseActivity;
import unnamed.DelayActionPresenter;

/**
 * 延时动作：选时、分、秒，保存到正在编辑的场景
 */
public class DelayActivity extends BaseActivity implements IDelayView {

    private DelayActionPresenter presenter;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private NumberPicker secondPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_delay);
        hourPicker = (NumberPicker) findViewById(R.id.np_delay_hour);
        minutePicker = (NumberPicker) findViewById(R.id.np_delay_minute);
        secondPicker = (NumberPicker) findViewById(R.id.np_delay_second);
        hourPicker.setMaxValue(5);
        minutePicker.setMaxValue(59);
        secondPicker.setMaxValue(59);
        findViewById(R.id.tv_delay_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveDelay(hourPicker.getValue(), minutePicker.getValue(), secondPicker.getValue());
                finish();
            }
        });
        presenter = new DelayActionPresenter(this, this);
    }

    @Override
    public void showDelayTime(int hour, int minute, int second) {
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
        secondPicker.setValue(second);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

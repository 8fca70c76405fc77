package com.tuya.smart.scene.edit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.edit.view.IEffectivePeriodView;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import unnamed.BaseActivity;
import unnamed.EffectivePeriodPresenter;
import unnamed.SceneTextUtils;

/**
 * 生效时段：全天/白天/夜间/自定义起止时间、重复日、所在城市
 */
public class EffectivePeriodActivity extends BaseActivity implements IEffectivePeriodView {

    private static final String[] INTERVALS = {"allDay", "daytime", "night", "custom"};
    private static final int[] INTERVAL_IDS = {R.id.rb_period_all_day, R.id.rb_period_daytime, R.id.rb_period_night, R.id.rb_period_custom};

    private EffectivePeriodPresenter presenter;
    private RadioGroup intervalGroup;
    private EditText startView;
    private EditText endView;
    private TextView repeatView;
    private TextView cityView;
    private String timeZoneId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_effective_period);
        intervalGroup = (RadioGroup) findViewById(R.id.rg_period_interval);
        startView = (EditText) findViewById(R.id.et_period_start);
        endView = (EditText) findViewById(R.id.et_period_end);
        repeatView = (TextView) findViewById(R.id.tv_period_repeat);
        cityView = (TextView) findViewById(R.id.tv_period_city);
        repeatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openDayPicker();
            }
        });
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openPlaceChooser();
            }
        });
        findViewById(R.id.tv_period_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveCondition();
                finish();
            }
        });
        presenter = new EffectivePeriodPresenter(this, this);
    }

    @Override
    public void setCityName(String cityName) {
        cityView.setText(cityName);
    }

    @Override
    public void setStartTime(String start) {
        startView.setText(start);
    }

    @Override
    public void setEndTime(String end) {
        endView.setText(end);
    }

    @Override
    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    @Override
    public void setTimeInterval(String timeInterval) {
        for (int i = 0; i < INTERVALS.length; i++) {
            if (INTERVALS[i].equals(timeInterval)) {
                intervalGroup.check(INTERVAL_IDS[i]);
            }
        }
    }

    @Override
    public void setRepeatDays(String loops) {
        repeatView.setText(SceneTextUtils.weekRepeatLabel(loops));
    }

    @Override
    public String getStartTime() {
        return startView.getText().toString();
    }

    @Override
    public String getEndTime() {
        return endView.getText().toString();
    }

    @Override
    public String getTimeInterval() {
        for (int i = 0; i < INTERVAL_IDS.length; i++) {
            if (intervalGroup.getCheckedRadioButtonId() == INTERVAL_IDS[i]) {
                return INTERVALS[i];
            }
        }
        return INTERVALS[0];
    }

    @Override
    public String getTimeZoneId() {
        return timeZoneId;
    }

    @Override
    public void showPlace(PlaceFacadeBean place) {
        cityView.setText(place.getCity());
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

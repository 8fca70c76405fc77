package com.tuya.smart.scene.condition.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.scene.R;

import unnamed.BaseActivity;
import unnamed.WeekRepeatPresenter;
import unnamed.WeekdayAdapter;

/**
 * 重复日选择：点选星期，完成后把 extra_choose_day 返回
 */
public class ConditionTimerOptionActivity extends BaseActivity {

    private WeekRepeatPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_timer_option);
        presenter = new WeekRepeatPresenter(this);
        String days = getIntent().getStringExtra("extra_choose_day_mode");
        if (days == null) {
            days = "0000000";
        }
        presenter.setChosenDays(days);
        WeekdayAdapter adapter = new WeekdayAdapter(this, days);
        ListView listView = (ListView) findViewById(R.id.lv_week_days);
        listView.setAdapter(adapter);
        presenter.bindAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.toggleDay(view, position);
            }
        });
        findViewById(R.id.tv_week_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.returnResult();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

package com.tuya.smart.personal.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.TimezoneeBean;
import com.tuya.smart.personal.base.model.ITimeZoneInter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.TimeZonePresenter;

/**
 * 选择时区：点一项即保存到用户，成功后返回
 */
public class ChooseTimeZoneActivity extends BaseActivity implements ITimeZoneInter.ITimeZoneView {

    private TimeZonePresenter mPresenter;
    private ArrayAdapter<String> mAdapter;
    private final List<TimezoneeBean> mTimeZones = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_choose_timezone);
        initToolbar();
        setTitle(getString(R.string.ty_personalcenter_time_zone));
        setDisplayHomeAsUpEnabled();
        ListView listView = findViewById(R.id.lv_timezone);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.saveTimeZone(mTimeZones.get(position).getTimezoneId());
            }
        });
        mPresenter = new TimeZonePresenter(this, this);
        mPresenter.loadTimeZones();
    }

    @Override
    public void showTimeZones(List<TimezoneeBean> timeZones) {
        mTimeZones.clear();
        mTimeZones.addAll(timeZones);
        mAdapter.clear();
        for (TimezoneeBean bean : timeZones) {
            mAdapter.add(bean.getDisplay());
        }
    }

    @Override
    public void showCurrentTimeZone(String timeZoneId) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}

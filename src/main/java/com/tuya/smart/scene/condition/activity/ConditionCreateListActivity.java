package com.tuya.smart.scene.condition.activity;

import unnamed.ConditionListActivity;
import unnamed.ConditionListPresenter;
import unnamed.ToastUtil2;
import unnamed.WeatherConditionListPresenter;

/**
 * 天气条件：温度、湿度、天气等的列表，点选后进入取值页（带城市）
 */
public class ConditionCreateListActivity extends ConditionListActivity {

    @Override
    protected ConditionListPresenter createConditionPresenter() {
        return new WeatherConditionListPresenter(this, this);
    }

    @Override
    public void showToast(String text) {
        ToastUtil2.showToast(this, text);
    }

    @Override
    public void finishActivity() {
        finish();
    }
}

package com.tuya.smart.scene.condition.activity;

import unnamed.ConditionListPresenter;
import unnamed.DevConditionListPresenter;
import unnamed.FunctionListActivity;
import unnamed.ToastUtil2;

/**
 * 设备条件：设备可作条件的功能列表，点选后进入取值页
 */
public class DevConditionCreateListActivity extends FunctionListActivity {

    @Override
    protected ConditionListPresenter createPresenter() {
        return new DevConditionListPresenter(this, this);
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

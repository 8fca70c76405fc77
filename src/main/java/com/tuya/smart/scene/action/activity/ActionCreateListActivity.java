package com.tuya.smart.scene.action.activity;

import unnamed.FuncListActivity;
import unnamed.ToastUtil2;
import unnamed.SceneActionListPresenter;
import unnamed.SceneFuncListPresenter;

/**
 * 设备动作：选设备（或群组）的功能及其值，存为场景的动作
 */
public class ActionCreateListActivity extends FuncListActivity {

    @Override
    protected SceneActionListPresenter createPresenter() {
        return new SceneFuncListPresenter(this, this);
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

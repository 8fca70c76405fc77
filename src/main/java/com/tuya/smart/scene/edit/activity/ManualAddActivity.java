package com.tuya.smart.scene.edit.activity;

import unnamed.SceneEditPresenter;
import unnamed.SmartSceneSavePresenter;

/**
 * 新建场景页：保存时创建场景
 */
public class ManualAddActivity extends SceneEditActivity {

    @Override
    protected SceneEditPresenter createPresenter() {
        return new SmartSceneSavePresenter(this, this);
    }
}

package com.tuya.smart.scene.main.activity;

import android.os.Bundle;
import android.view.View;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.view.ISmartCreateView;

import unnamed.BaseActivity;
import unnamed.SceneDataManager;
import unnamed.SmartCreatePresenter;

/**
 * 创建场景向导：先选一个条件（或一键执行），再进入编辑页
 */
public class SmartCreateActivity extends BaseActivity implements ISmartCreateView {

    private SmartCreatePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_create);
        findViewById(R.id.tv_create_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.createEmptyScene();
            }
        });
        bindCondition(R.id.tv_create_device, 1);
        bindCondition(R.id.tv_create_weather, 3);
        bindCondition(R.id.tv_create_timer, 6);
        bindCondition(R.id.tv_create_geofence, 10);
        bindCondition(R.id.tv_create_face, 9);
        bindCondition(R.id.tv_create_door, 11);
        presenter = new SmartCreatePresenter(this, this);
    }

    private void bindCondition(int id, final int type) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openConditionPage(type);
            }
        });
    }

    @Override
    public void refreshView() {
        // 条件已选好：进入编辑页
        SmartSceneBean scene = SceneDataManager.getInstance().getCurrentScene();
        if (scene != null && scene.getConditions() != null && !scene.getConditions().isEmpty()) {
            presenter.openEditScene(scene);
            finish();
        }
    }

    @Override
    public void updateConditionEntries(boolean faceDetectExist, boolean doorRecognitionExist) {
        findViewById(R.id.tv_create_face).setVisibility(faceDetectExist ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_create_door).setVisibility(doorRecognitionExist ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

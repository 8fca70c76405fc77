package com.tuya.smart.scene.action.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ChooseScenePresenter;
import unnamed.SceneDataManager;

/**
 * 选择动作类型：执行一键执行场景、启停自动化、通知、延时
 */
public class ActionChooseActivity extends BaseActivity {

    private ChooseScenePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_action_choose);
        presenter = new ChooseScenePresenter(this);
        findViewById(R.id.tv_choose_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.chooseManual(ruleTasks("ruleTrigger"));
            }
        });
        findViewById(R.id.tv_choose_smart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.chooseSmart(ruleTasks("ruleEnable", "ruleDisable"));
            }
        });
        findViewById(R.id.tv_choose_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openPushOperator();
            }
        });
        findViewById(R.id.tv_choose_delay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openDelay();
            }
        });
    }

    // 当前场景里已有的这类动作
    private List<SceneTask> ruleTasks(String... executors) {
        List<SceneTask> tasks = new ArrayList<>();
        SmartSceneBean scene = SceneDataManager.getInstance().getCurrentScene();
        if (scene != null && scene.getActions() != null) {
            for (SceneTask task : scene.getActions()) {
                for (String executor : executors) {
                    if (TextUtils.equals(executor, task.getActionExecutor())) {
                        tasks.add(task);
                    }
                }
            }
        }
        return tasks;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

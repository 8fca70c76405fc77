package com.tuya.smart.scene.action.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.view.IChooseSmartView;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.ChooseSmartPresenter;

/**
 * 选择要启用/停用的自动化作为动作（一键执行页 ChooseManualActivity 同用此页）
 */
public class ChooseSmartActivity extends BaseActivity implements IChooseSmartView {

    protected ChooseSmartPresenter presenter;
    private LinearLayout sceneList;
    private List<SmartSceneBean> scenes;
    private List<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_choose_scene);
        sceneList = (LinearLayout) findViewById(R.id.ll_choose_scenes);
        presenter = new ChooseSmartPresenter(this, this);
        Map<String, Object> data = (Map<String, Object>) getIntent().getSerializableExtra("mist_data");
        List<SceneTask> chosen = new ArrayList<>();
        if (data != null) {
            presenter.setSceneId((String) data.get("extra_scene_id"));
            if (data.get("scenes") != null) {
                chosen = (List<SceneTask>) data.get("scenes");
            }
        }
        scenes = presenter.getSceneList(getSource() == 1 ? 0 : 1);
        for (SmartSceneBean scene : scenes) {
            CheckBox box = new CheckBox(this);
            box.setText(scene.getName());
            for (SceneTask task : chosen) {
                if (TextUtils.equals(task.getEntityId(), scene.getId())) {
                    box.setChecked(true);
                }
            }
            sceneList.addView(box);
            checkBoxes.add(box);
        }
        findViewById(R.id.tv_choose_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SmartSceneBean> selected = new ArrayList<>();
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (checkBoxes.get(i).isChecked()) {
                        selected.add(scenes.get(i));
                    }
                }
                presenter.saveSmartScenes(selected, false, getSource());
            }
        });
    }

    // 1 一键执行，2 自动化
    protected int getSource() {
        return 2;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

package com.tuya.smart.scene.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.view.ISceneSortView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.SceneSortPresenter;
import unnamed.ToastUtil2;

/**
 * 场景排序页：上移调整顺序、删除场景，完成时把顺序保存到云端
 */
public class SceneSortActivity extends BaseActivity implements ISceneSortView {

    private SceneSortPresenter presenter;
    private LinearLayout sceneList;
    private final List<SmartSceneBean> scenes = new ArrayList<>();
    private SmartSceneBean deleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_sort);
        sceneList = (LinearLayout) findViewById(R.id.ll_sort_scenes);
        findViewById(R.id.tv_sort_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveSortOrder(scenes);
            }
        });
        presenter = new SceneSortPresenter(this, this);
        presenter.loadScenes(getIntent().getIntExtra("type", 0));
    }

    @Override
    public void updateSceneList(List<SmartSceneBean> list) {
        scenes.clear();
        scenes.addAll(list);
        showScenes();
    }

    private void showScenes() {
        sceneList.removeAllViews();
        for (int i = 0; i < scenes.size(); i++) {
            final int index = i;
            final SmartSceneBean bean = scenes.get(i);
            View item = LayoutInflater.from(this).inflate(R.layout.scene_item_sort, sceneList, false);
            ((TextView) item.findViewById(R.id.tv_sort_name)).setText(bean.getName());
            item.findViewById(R.id.tv_sort_up).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index > 0) {
                        scenes.add(index - 1, scenes.remove(index));
                        showScenes();
                    }
                }
            });
            item.findViewById(R.id.tv_sort_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleting = bean;
                    presenter.saveScene(bean);
                }
            });
            sceneList.addView(item);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showToast(int resId) {
        ToastUtil2.showToast(this, resId);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil2.showToast(this, msg);
    }

    @Override
    public void onDeleteSuccess() {
        scenes.remove(deleting);
        showScenes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

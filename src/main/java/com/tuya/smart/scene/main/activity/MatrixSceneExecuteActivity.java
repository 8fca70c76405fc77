package com.tuya.smart.scene.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.view.ISceneExecuteView;

import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.SceneExecutePresenter;
import unnamed.TaskListAdapter;

/**
 * 执行场景页：逐条显示场景动作的执行结果
 */
public class MatrixSceneExecuteActivity extends BaseActivity implements ISceneExecuteView {

    private SceneExecutePresenter presenter;
    private TaskListAdapter adapter;
    private TextView sceneNameText;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_matrix_execute);
        contentView = findViewById(R.id.ll_execute_content);
        sceneNameText = (TextView) findViewById(R.id.tv_execute_scene_name);
        findViewById(R.id.tv_execute_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView taskList = (RecyclerView) findViewById(R.id.rv_execute_tasks);
        taskList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskListAdapter(this);
        Map<String, SmartSceneBean> sceneMap = (Map<String, SmartSceneBean>) getIntent().getSerializableExtra("extra_scene_contain");
        if (sceneMap != null) {
            adapter.setSceneBeans(sceneMap);
        }
        taskList.setAdapter(adapter);

        SmartSceneBean sceneBean = JSONObject.parseObject(getIntent().getStringExtra("extra_execute_scene"), SmartSceneBean.class);
        presenter = new SceneExecutePresenter(this, this, sceneBean);
        presenter.refreshView();
    }

    @Override
    public void setDialogSize(int width, int height) {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = width;
        contentView.setLayoutParams(params);
    }

    @Override
    public void setSceneName(String name) {
        sceneNameText.setText(name);
    }

    @Override
    public void updateTaskList(List<SceneTaskWrapper> tasks) {
        adapter.setTasks(tasks);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.postExecuteEvents();
        presenter.onDestroy();
    }
}

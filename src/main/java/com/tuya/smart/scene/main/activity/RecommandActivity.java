package com.tuya.smart.scene.main.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.main.adapter.RecommandTaskAdapter;
import com.tuya.smart.scene.main.view.IRecommandView;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.RecommendConditionAdapter;
import unnamed.RecommendScenePresenter;

/**
 * 推荐场景详情：条件与动作，添加为自己的场景或移除推荐
 */
public class RecommandActivity extends BaseActivity implements IRecommandView {

    private RecommendScenePresenter presenter;
    private TextView nameView;
    private TextView descView;
    private RecommendConditionAdapter conditionAdapter;
    private RecommandTaskAdapter taskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_recommand);
        nameView = (TextView) findViewById(R.id.tv_recommand_name);
        descView = (TextView) findViewById(R.id.tv_recommand_description);
        RecyclerView conditionList = (RecyclerView) findViewById(R.id.rv_recommand_conditions);
        conditionList.setLayoutManager(new LinearLayoutManager(this));
        conditionAdapter = new RecommendConditionAdapter(this);
        conditionAdapter.setRecommandListener(new RecommandTaskAdapter.RecommandListener() {
            @Override
            public void onAddDevice(String productId) {
                presenter.forwardMessage(productId);
            }
        });
        conditionList.setAdapter(conditionAdapter);
        RecyclerView taskList = (RecyclerView) findViewById(R.id.rv_recommand_tasks);
        taskList.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new RecommandTaskAdapter(this);
        taskList.setAdapter(taskAdapter);
        findViewById(R.id.tv_recommand_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addRecommendScene();
            }
        });
        findViewById(R.id.tv_recommand_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.removeRecommendScene();
            }
        });
        presenter = new RecommendScenePresenter(this, this);
    }

    @Override
    public void showSceneInfo(String name, String description, int star, String color, String background) {
        nameView.setText(name);
        nameView.setBackgroundColor(Color.parseColor(color));
        descView.setText(description);
    }

    @Override
    public void showSceneTasks(List<SceneCondition> conditions, List<SceneTask> actions) {
        conditionAdapter.setConditions(conditions);
        conditionAdapter.notifyDataSetChanged();
        taskAdapter.setTasks(actions);
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTipDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

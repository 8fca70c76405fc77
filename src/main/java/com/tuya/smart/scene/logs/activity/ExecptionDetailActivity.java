package com.tuya.smart.scene.logs.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.view.ExceptionDetailView;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.ExecDetailListAdapter;
import unnamed.SceneLogsPresenter;

/**
 * 动作执行异常明细页（ACTION_ID）
 */
public class ExecptionDetailActivity extends BaseActivity implements ExceptionDetailView {

    private ExecDetailListAdapter adapter;
    private SceneLogsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_exception_detail);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_exception_detail);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExecDetailListAdapter(this);
        list.setAdapter(adapter);
        presenter = new SceneLogsPresenter(this, this);
        presenter.loadExceptionDetail(getIntent().getStringExtra("ACTION_ID"));
    }

    @Override
    public void showExceptionDetails(List<ExecExceptionDetail> list) {
        adapter.setDetails(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

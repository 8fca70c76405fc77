package com.tuya.smart.scene.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.view.IManualAndSmartView;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.SceneListAdapter;
import unnamed.SceneListPresenter;

/**
 * 设备或群组参与的一键执行与自动化（设备“更多”菜单的 devManualAndSmart 路由）
 */
public class DevManualAndSmartActivity extends BaseActivity implements IManualAndSmartView {

    private SceneListPresenter presenter;
    private RecyclerView manualList;
    private RecyclerView smartList;
    private TextView emptyView;
    private SceneListAdapter manualAdapter;
    private SceneListAdapter smartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_dev_manual_and_smart);
        manualList = (RecyclerView) findViewById(R.id.rv_dev_manual);
        smartList = (RecyclerView) findViewById(R.id.rv_dev_smart);
        emptyView = (TextView) findViewById(R.id.tv_dev_scene_empty);
        manualList.setLayoutManager(new GridLayoutManager(this, 2));
        smartList.setLayoutManager(new GridLayoutManager(this, 2));
        String groupId = getIntent().getStringExtra("groupId");
        boolean group = !TextUtils.isEmpty(groupId);
        presenter = new SceneListPresenter(this, this, group, group ? groupId : getIntent().getStringExtra("devId"));
        ((TextView) findViewById(R.id.tv_dev_scene_title)).setText(presenter.getEntityName());
        presenter.loadScenes();
    }

    public SceneListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showSceneList(List<SmartSceneBean> list, int type) {
        emptyView.setVisibility(View.GONE);
        final SceneListAdapter adapter = new SceneListAdapter(this, list, type);
        if (type == 1) {
            // 一键执行：点执行，点卡片编辑
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onItemClick((Integer) v.getTag(), 1);
                }
            });
            adapter.setOnSwitchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.editSceneAt((Integer) v.getTag());
                }
            });
            manualAdapter = adapter;
            manualList.setAdapter(adapter);
        } else {
            // 自动化：点开关启停，点卡片编辑
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.toggleEnabled((Integer) v.getTag());
                }
            });
            adapter.setOnSwitchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onItemClick((Integer) v.getTag(), 2);
                }
            });
            smartAdapter = adapter;
            smartList.setAdapter(adapter);
        }
    }

    @Override
    public void updateSceneItem(int position, SmartSceneBean bean, int code) {
        switch (code) {
            case 100:
                smartAdapter.updateItem(bean, position, 0);
                break;
            case 101:
                manualAdapter.updateItem(bean, position, 1);
                break;
            case 102:
                manualAdapter.removeItem(position);
                presenter.checkEmpty();
                break;
            case 103:
                smartAdapter.removeItem(position);
                presenter.checkEmpty();
                break;
            case 104:
                smartAdapter.updateItem(bean, position, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoPermission() {
        presenter.showNotOperateDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909 && resultCode == RESULT_OK) {
            presenter.handleSceneUpdate(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

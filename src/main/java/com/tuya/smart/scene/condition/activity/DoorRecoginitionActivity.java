package com.tuya.smart.scene.condition.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.condition.view.IDoorRecoginitionView;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.DoorRecognitionPresenter;
import unnamed.MemberSelectAdapter;

/**
 * 门锁识别条件：选择回家的成员
 */
public class DoorRecoginitionActivity extends BaseActivity implements IDoorRecoginitionView {

    private DoorRecognitionPresenter presenter;
    private MemberSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_door_recoginition);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_door_members);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberSelectAdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_door_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onMembersSelected(adapter.getSelectedMembers());
                finish();
            }
        });
        presenter = new DoorRecognitionPresenter(this, this);
        presenter.loadData();
    }

    @Override
    public void showMembers(List<MemberBean> members) {
        adapter.setMembers(members);
        // 已在条件里的成员默认勾选
        for (Long id : presenter.getEntityIds()) {
            adapter.toggleSelection(id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

package com.tuya.smart.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.view.IFamilyManageView;
import com.tuya.smart.uispecs.component.recyclerView.OnItemClickListener;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FamilyListAdapter;
import unnamed.FamilyManagePresenter;
import unnamed.ToastUtil2;

/**
 * 家庭管理（路由 family_manage）：家庭列表，点开家庭设置，创建家庭
 */
public class FamilyManageActivity extends FamilyBaseActivity implements IFamilyManageView {
    private FamilyManagePresenter presenter;
    private List<FamilyBean> families = new ArrayList<>();
    private FamilyListAdapter adapter;
    private TextView noFamilyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.family_manage);
        noFamilyView = addText(content, getString(R.string.family_no_family));
        noFamilyView.setVisibility(View.GONE);
        // 家庭列表，最后一行是创建家庭；拖动只从拖动把手开始
        SwipeMenuRecyclerView listView = new SwipeMenuRecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setLongPressDragEnabled(false);
        listView.setSwipeItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < families.size()) {
                    presenter.openFamilySetting(families.get(position));
                } else {
                    presenter.openAddFamily();
                }
            }
        });
        adapter = new FamilyListAdapter(this, listView);
        listView.setAdapter(adapter);
        content.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        presenter = new FamilyManagePresenter(this, this);
        presenter.loadFamilies();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从创建/设置页回来后刷新
        presenter.loadFamilies();
    }

    @Override
    public void updateFamilyList(List<FamilyBean> families) {
        if (families == null || families.isEmpty()) {
            noFamily();
            return;
        }
        this.families = families;
        noFamilyView.setVisibility(View.GONE);
        adapter.setFamilies(families);
    }

    @Override
    public void loadFamilyListFail(String error, String errorCode) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    public void noFamily() {
        families = new ArrayList<>();
        adapter.setFamilies(families);
        noFamilyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

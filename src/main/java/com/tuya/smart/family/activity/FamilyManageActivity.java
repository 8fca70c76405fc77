package com.tuya.smart.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.view.IFamilyManageView;

import java.util.List;

import unnamed.FamilyManagePresenter;
import unnamed.ToastUtil2;

/**
 * 家庭管理（路由 family_manage）：家庭列表，点开家庭设置，创建家庭
 */
public class FamilyManageActivity extends FamilyBaseActivity implements IFamilyManageView {
    private FamilyManagePresenter presenter;
    private LinearLayout listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.family_manage);
        listView = addSection();
        addButton(content, getString(R.string.family_add_family), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openAddFamily();
            }
        });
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
        listView.removeAllViews();
        if (families == null || families.isEmpty()) {
            noFamily();
            return;
        }
        for (final FamilyBean family : families) {
            addButton(listView, family.getFamilyName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openFamilySetting(family);
                }
            });
        }
    }

    @Override
    public void loadFamilyListFail(String error, String errorCode) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    public void noFamily() {
        listView.removeAllViews();
        addText(listView, getString(R.string.family_no_family));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

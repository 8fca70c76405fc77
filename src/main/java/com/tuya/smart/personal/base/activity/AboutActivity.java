package com.tuya.smart.personal.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.adapter.PersonalMenuAdapter;
import com.tuya.smart.personal.base.model.IAboutView;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

import unnamed.AboutPresenter;
import unnamed.BaseActivity;
import unnamed.ToastUtil2;

/**
 * 关于页（路由 about）：评分、网站、协议、上传日志、版本与版本检查
 */
public class AboutActivity extends BaseActivity implements IAboutView {

    private AboutPresenter mPresenter;
    private PersonalMenuAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_about);
        initToolbar();
        setTitle(getString(R.string.menu_title_about));
        setDisplayHomeAsUpEnabled();
        ListView listView = findViewById(R.id.lv_about_menu);
        mAdapter = new PersonalMenuAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.onMenuClick(mAdapter.getItem(position));
            }
        });
        mPresenter = new AboutPresenter(this, this);
        mPresenter.loadMenu(false, true, true);
    }

    @Override
    public void showMenu(List<MenuBean> menuList) {
        mAdapter.setData(menuList);
    }

    @Override
    public void onDownloadStarted() {
        ToastUtil2.showShortToast(this, getString(R.string.update_download_started));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}

package com.tuya.smart.personal.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.adapter.PersonalMenuAdapter;
import com.tuya.smart.personal.base.model.ISettingView;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.SettingPresenter;

/**
 * 设置页（路由 setting）：菜单、开关、退出登录
 */
public class SettingActivity extends BaseActivity implements ISettingView {

    private SettingPresenter mPresenter;
    private PersonalMenuAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_setting);
        initToolbar();
        setTitle(getString(R.string.activity_title_setting));
        setDisplayHomeAsUpEnabled();
        ListView listView = findViewById(R.id.lv_setting_menu);
        mAdapter = new PersonalMenuAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuBean bean = mAdapter.getItem(position);
                if (bean.getSwitchMode() != 0) {
                    // 开关行：1 开，2 关
                    boolean open = bean.getSwitchMode() != 1;
                    bean.setSwitchMode(open ? 1 : 2);
                    mPresenter.onMenuSwitchChanged(bean, open);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mPresenter.onMenuClick(bean);
                }
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.logout();
            }
        });
        mPresenter = new SettingPresenter(this, this);
    }

    @Override
    public void updateMenus(List<MenuBean> menuList) {
        mAdapter.setData(menuList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}

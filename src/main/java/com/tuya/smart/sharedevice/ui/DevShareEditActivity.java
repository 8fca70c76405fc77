package com.tuya.smart.sharedevice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.sharedevice.view.IDevShareEditView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DevShareUserPresenter;
import unnamed.GroupSharePresenter;

/**
 * 设备（路由 dev_share_edit，参数 intent_devid）或群组（路由 group_share_edit，参数 intent_groupid）分享给了谁：
 * 加人，点一行删除
 */
public class DevShareEditActivity extends BaseActivity implements IDevShareEditView {

    private DevShareUserPresenter presenter;
    private final List<SharedUserInfoBean> users = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity_dev_share_edit);
        setTitle(getString(R.string.share_edit_title));
        ListView list = (ListView) findViewById(R.id.lv_share_users);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.confirmDeleteMember(users.get(position));
            }
        });
        findViewById(R.id.btn_share_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addMember();
            }
        });
        if (getIntent().hasExtra("intent_groupid")) {
            presenter = new GroupSharePresenter(this, this);
        } else {
            presenter = new DevShareUserPresenter(this, this);
        }
        presenter.loadShareUsers();
    }

    @Override
    public void updateSharedUsers(List<SharedUserInfoBean> list) {
        users.clear();
        users.addAll(list);
        adapter.clear();
        for (SharedUserInfoBean user : list) {
            adapter.add(TextUtils.isEmpty(user.getRemarkName()) ? user.getUserName() : user.getRemarkName());
        }
        findViewById(R.id.tv_share_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

package com.tuya.smart.sharedevice.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.sharedevice.R;
import com.tuya.smart.sharedevice.view.ISharedReceivedView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.SharedReceivedPresenter;

/**
 * 别人分享给我的（路由 friend）：点一行看详情，长按删除
 */
public class SharedReceivedActivity extends BaseActivity implements ISharedReceivedView {

    private SharedReceivedPresenter presenter;
    private final List<SharedUserInfoBean> users = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity_received);
        setTitle(getString(R.string.share_received_title));
        ListView list = (ListView) findViewById(R.id.lv_share_received);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.openUserDetail(users.get(position));
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.confirmDeleteUser(users.get(position));
                return true;
            }
        });
        presenter = new SharedReceivedPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.reloadSharedUsers();
    }

    @Override
    public void updateSharedUsers(ArrayList<SharedUserInfoBean> list) {
        users.clear();
        users.addAll(list);
        adapter.clear();
        for (SharedUserInfoBean user : list) {
            adapter.add(TextUtils.isEmpty(user.getRemarkName()) ? user.getUserName() : user.getRemarkName());
        }
        findViewById(R.id.tv_share_received_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadFinish() {
    }

    @Override
    public void loadFailure() {
        findViewById(R.id.tv_share_received_empty).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

package com.tuya.smart.deviceconfig.wired.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuya.smart.deviceconfig.wired.adapter.GatewayAdapter;
import com.tuya.smart.deviceconfig.wired.view.IGatewayConfigView;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.BaseActivity;
import unnamed.ConfigFragment;
import unnamed.GatewayConfigPresenter;
import unnamed.GwInfoListEvent;
import unnamed.ZigbeeGatewayAdapter;

/**
 * 局域网内搜到的网关列表：选一个网关开始配网（GatewayConfigPresenter 切换绑定页、重新搜索页）
 */
public class GatewayListActivity extends BaseActivity implements IGatewayConfigView {

    private GatewayConfigPresenter presenter;
    private RecyclerView gatewayList;
    private ZigbeeGatewayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_gateway_list);
        initToolbar();
        setTitle(getString(R.string.config_gateway_list_title));
        gatewayList = (RecyclerView) findViewById(R.id.rv_gateway_list);
        gatewayList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZigbeeGatewayAdapter(this);
        adapter.setOnGatewayClickListener(new GatewayAdapter.OnGatewayClickListener() {
            @Override
            public void onGatewayClick(GwInfoBean gwInfoBean) {
                presenter.startGatewayConfig(gwInfoBean.getHgwBean());
            }
        });
        gatewayList.setAdapter(adapter);
        presenter = new GatewayConfigPresenter(this, this);
        TuyaSdk.getEventBus().register(this);
    }

    /** 搜索页发来的网关列表 */
    public void onEventMainThread(GwInfoListEvent event) {
        adapter.setData(event.getGwInfoList());
    }

    @Override
    public void replaceFragment(ConfigFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_gateway_config, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onConfigStart() {
        gatewayList.setVisibility(View.GONE);
    }

    @Override
    public void onConfigFinished() {
        finish();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        for (android.support.v4.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            // 配网中的页面自己处理返回键
            if (fragment instanceof ConfigFragment && ((ConfigFragment) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        presenter.onDestroy();
        super.onDestroy();
    }
}

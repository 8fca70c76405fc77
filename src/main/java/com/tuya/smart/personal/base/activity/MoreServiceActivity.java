package com.tuya.smart.personal.base.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.adapter.MoreServiceAdapter;
import com.tuya.smart.personal.base.bean.ServiceBean;
import com.tuya.smart.personal.base.bean.SingleServiceBean;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;
import com.tuya.smart.personal.base.model.MoreServiceModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.EventTracker;
import unnamed.MoreServiceModelImpl;
import unnamed.PersonalBusiness;
import unnamed.SchemeNavigator;

/**
 * 更多服务（路由 more_service）：云端配置的第三方服务，分组显示，点击打开服务地址
 */
public class MoreServiceActivity extends BaseActivity {

    private final PersonalBusiness mBusiness = new PersonalBusiness();
    private final MoreServiceModel mModel = new MoreServiceModelImpl();
    private MoreServiceAdapter mAdapter;
    private TextView mEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_more_service);
        initToolbar();
        setTitle(getString(R.string.personal_more_services));
        setDisplayHomeAsUpEnabled();
        mEmpty = findViewById(R.id.tv_more_service_empty);
        RecyclerView list = findViewById(R.id.rv_more_service);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MoreServiceAdapter();
        mAdapter.setOnItemClickListener(new MoreServiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, SingleServiceBean bean) {
                if (!TextUtils.isEmpty(bean.getEventName())) {
                    EventTracker.track(bean.getEventName());
                }
                Bundle bundle = new Bundle();
                bundle.putString("Title", bean.getTitle());
                SchemeNavigator.openScheme(MoreServiceActivity.this, bean.getUrl(), bundle);
            }
        });
        list.setAdapter(mAdapter);
        mBusiness.getThirdIntegrations(new Business.ResultListener<ArrayList<ThirdIntegrationBean>>() {
            @Override
            public void onSuccess(BusinessResponse response, ArrayList<ThirdIntegrationBean> beans, String apiName) {
                showServices(beans == null ? new ArrayList<ServiceBean>()
                        : mModel.buildServiceList(MoreServiceActivity.this, beans));
            }

            @Override
            public void onFailure(BusinessResponse response, ArrayList<ThirdIntegrationBean> beans, String apiName) {
                showServices(new ArrayList<ServiceBean>());
            }
        });
    }

    private void showServices(List<ServiceBean> services) {
        mAdapter.setData(services);
        mEmpty.setVisibility(services.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBusiness.onDestroy();
    }
}

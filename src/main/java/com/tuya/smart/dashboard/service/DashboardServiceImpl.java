package com.tuya.smart.dashboard.service;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IResultCallback;

import com.tuya.smart.android.common.utils.L;
import unnamed.ServiceLocator;

/**
 * 首页看板服务：有它首页才显示看板；位置变化时存到当前家庭，看板随家庭详情刷新
 */
public class DashboardServiceImpl extends AbsDashboardService {

    @Override
    public void updateLocation(double latitude, double longitude, String countryName, String province, String city, String address) {
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        long homeId = familyService == null ? 0 : familyService.getCurrentHomeId();
        HomeBean homeBean = homeId == 0 ? null : TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (homeBean == null) {
            return;
        }
        TuyaHomeSdk.newHomeInstance(homeId).updateHome(homeBean.getName(), longitude, latitude, address, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e("DashboardServiceImpl", "update location failed: " + error);
            }

            @Override
            public void onSuccess() {
                L.i("DashboardServiceImpl", "home location updated");
            }
        });
    }
}

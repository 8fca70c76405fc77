package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/**
 * 没有家庭、家庭列表变化
 */
public interface OnFamilyChangeExObserver2 extends OnFamilyChangeExObserver {

    void onNoFamily(boolean isAuth);

    void onFamilyListChanged(List<HomeBean> homeBeans, HomeBean selectedHomeBean);
}

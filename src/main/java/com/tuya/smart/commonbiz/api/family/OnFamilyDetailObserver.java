package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

/**
 * 拿到当前家庭的详情
 */
public interface OnFamilyDetailObserver {

    void onFamilyDetail(HomeBean homeBean);
}

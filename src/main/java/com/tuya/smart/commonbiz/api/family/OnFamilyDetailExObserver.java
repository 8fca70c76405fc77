package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

/**
 * 当前家庭详情更新
 */
public interface OnFamilyDetailExObserver extends OnFamilyDetailObserver {

    void a(HomeBean homeBean);
}

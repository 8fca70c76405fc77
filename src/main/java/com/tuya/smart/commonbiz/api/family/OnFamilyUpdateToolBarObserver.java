package com.tuya.smart.commonbiz.api.family;

/**
 * 首页标题栏是否显示家庭切换
 */
public interface OnFamilyUpdateToolBarObserver {

    void onUpdateToolBar(boolean showHomeFuncManager);
}

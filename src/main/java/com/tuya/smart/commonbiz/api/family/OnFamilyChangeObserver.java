package com.tuya.smart.commonbiz.api.family;

/**
 * 当前家庭切换
 */
public interface OnFamilyChangeObserver {

    void onCurrentFamilyChanged(long homeId, String homeName);
}

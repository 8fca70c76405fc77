package com.tuya.smart.commonbiz.api.family;

/**
 * 取到当前家庭时回调
 */
public interface OnCurrentFamilyGetter {

    void onCurrentFamilyGot(long homeId, String homeName);
}

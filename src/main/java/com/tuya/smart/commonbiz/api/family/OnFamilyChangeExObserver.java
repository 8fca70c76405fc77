package com.tuya.smart.commonbiz.api.family;

/**
 * 家庭刷新、改名、被移除
 */
public interface OnFamilyChangeExObserver extends OnFamilyChangeObserver {

    void onFamilyRefresh();

    void onFamilyNameChanged(String name);

    /** isAuth：是否是自己操作的 */
    void onFamilyRemoved(long homeId, String homeName, boolean isAuth);
}

package com.tuya.smart.homepage.api;

/**
 * 首页刷新的监听
 */
public interface HomepageServiceListener {

    /** 从云端刷新 */
    void refreshData();

    /** 用缓存重新显示 */
    void reloadData();

    void onRelease();
}

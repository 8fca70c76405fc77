package com.tuya.smart.homepage.view.classic.fragment;

import com.tuya.smart.homepage.view.api.IHomeListView;

/**
 * 可下拉刷新的首页
 */
public interface IPullView extends IHomeListView {

    /** 是否正在刷新 */
    boolean isRefreshing();
}

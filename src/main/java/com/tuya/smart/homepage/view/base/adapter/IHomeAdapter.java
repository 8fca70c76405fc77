package com.tuya.smart.homepage.view.base.adapter;

import unnamed.HomePagePresenter;

/**
 * 首页房间页的列表适配器
 */
public interface IHomeAdapter {

    void setItemListener(HomePagePresenter presenter);
}

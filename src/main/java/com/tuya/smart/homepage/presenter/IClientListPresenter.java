package com.tuya.smart.homepage.presenter;

/**
 * 首页列表的刷新
 */
public interface IClientListPresenter {

    void pullRefresh();
}

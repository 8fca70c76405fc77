package com.tuya.smart.splash.view;

public interface IViewSplash {

    void showLoading();

    void hideLoading();

    void showWebPage(String url, String title);
}

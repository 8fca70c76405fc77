package com.tuya.smart.login.base.view;

/**
 * 引导页：打开隐私政策、服务协议
 */
public interface IGuideView {

    void showLoading();

    void hideLoading();

    /**
     * 打开网页 (地址, 标题)
     */
    void openWebPage(String url, String title);

    /**
     * 取配置失败
     */
    void onGetConfigFailed();
}

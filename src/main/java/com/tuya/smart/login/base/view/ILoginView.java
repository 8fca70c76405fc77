package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

/**
 * 账号密码登录页
 */
public interface ILoginView {

    /**
     * 清除上次的登录结果
     */
    void clearLoginResult();

    /**
     * 显示国家/地区
     */
    void showCountry(String countryName, String countryCode, String flagUrl, boolean isDefault);

    /**
     * 登录结果：15 成功，16 失败 (result 带错误信息)
     */
    void onLoginResult(int what, Result result);

    /**
     * 登录中
     */
    void onLoginStart();

    /**
     * 登录结束
     */
    void onLoginFinished();

    void showLoading();

    void hideLoading();
}

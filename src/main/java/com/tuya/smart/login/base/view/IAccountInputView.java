package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

/**
 * 输入手机号/账号获取验证码的页面
 */
public interface IAccountInputView {

    /**
     * 显示当前国家/地区
     */
    void showCountry(String countryName, String countryCode, String flagUrl, boolean isDefault);

    /**
     * 显示/隐藏加载
     */
    void setLoading(boolean loading);

    /**
     * 获取验证码失败
     */
    void onGetCodeFailed(int what, Result result);

    /**
     * 输入的手机号/账号
     */
    String getAccount();

    /**
     * 当前的国家区号
     */
    String getCountryCode();

    /**
     * 验证码已发送
     */
    void onCodeSent();
}

package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

/**
 * 输入验证码的页面
 */
public interface IVertificationInputView {

    String getAccount();

    String getCountryCode();

    String getPassword();

    /**
     * 验证码类型（3：修改密码）
     */
    int getCodeType();

    /**
     * 显示请求的结果（发码失败、登录、校验、绑定）
     */
    void showResult(int what, Result result);

    void showCountdown();

    void updateCountdown(int seconds);

    void endCountdown();

    void enableGetCode();
}

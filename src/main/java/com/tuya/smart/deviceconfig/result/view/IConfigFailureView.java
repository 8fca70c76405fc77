package com.tuya.smart.deviceconfig.result.view;

/**
 * 配网失败页
 */
public interface IConfigFailureView {
    /** 打开配网方式的帮助网页 */
    void openHelpPage(String helpUrl);

    /** 弹出失败反馈框 */
    void showFeedbackDialog(String configInfo, String failureName);
}

package com.tuya.smart.deviceconfig.result.view;

/**
 * 配网失败反馈的结果
 */
public interface IFeedbackView {
    /** 反馈提交成功 */
    void onFeedbackSuccess();

    /** 反馈提交失败 */
    void onFeedbackFailure();
}

package com.tuya.smart.deviceconfig.result.interactors;

/**
 * 组装并提交配网失败反馈
 */
public interface FeedbackInteractor {
    void submitFeedback(int configType, String failureMsg, String[] otherArray, boolean[] otherCheckedArray,
           String errorMsg, FeedbackCallback callback);

    interface FeedbackCallback {
        /** 成功 */
        void onSuccess();

        /** 失败 */
        void onFailure();
    }
}

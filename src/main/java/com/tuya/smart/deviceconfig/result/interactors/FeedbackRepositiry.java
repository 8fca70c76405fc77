package com.tuya.smart.deviceconfig.result.interactors;

import java.util.List;

/**
 * 把反馈发往云端 (tuya.council.feedback.add)
 */
public interface FeedbackRepositiry {
    void submitFeedback(int configTypeValue, List<Integer> images, String content, FeedbackCallback callback);

    interface FeedbackCallback {
        /** 成功 */
        void onSuccess();

        /** 失败 */
        void onFailure();
    }
}

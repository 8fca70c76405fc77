package com.tuya.smart.personal.base.model;

public interface IAddFeedbackModel {
    void submitFeedback(String input, String fdId, String contact, int fdType);

    void onDestroy();
}

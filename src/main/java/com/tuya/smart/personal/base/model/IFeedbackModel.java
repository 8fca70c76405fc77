package com.tuya.smart.personal.base.model;

public interface IFeedbackModel {
    void loadFeedbackTalks();

    void onDestroy();
}

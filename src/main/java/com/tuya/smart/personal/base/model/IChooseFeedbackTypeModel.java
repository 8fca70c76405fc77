package com.tuya.smart.personal.base.model;

public interface IChooseFeedbackTypeModel {
    void loadFeedbackTypes();

    void onDestroy();
}

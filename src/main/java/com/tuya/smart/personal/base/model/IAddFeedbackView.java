package com.tuya.smart.personal.base.model;

public interface IAddFeedbackView {
    String getFeedbackContent();

    String getFeedbackImageContent();
}

package com.tuya.smart.personal.base.model;

import com.tuya.smart.personal.base.bean.FeedbackTypeViewBean;

import java.util.ArrayList;

public interface IChooseFeedbackTypeView {
    void showFeedbackTypes(ArrayList<FeedbackTypeViewBean> list);
}

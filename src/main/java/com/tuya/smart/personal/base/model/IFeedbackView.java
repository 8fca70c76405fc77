package com.tuya.smart.personal.base.model;

import com.tuya.smart.personal.base.bean.FeedbackTalkBean;

import java.util.ArrayList;

public interface IFeedbackView {
    void showFeedbackTalks(ArrayList<FeedbackTalkBean> list);
}

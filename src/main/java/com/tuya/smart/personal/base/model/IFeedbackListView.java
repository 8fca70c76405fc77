package com.tuya.smart.personal.base.model;

import com.tuya.smart.personal.base.bean.FeedbackMsgBean;

import java.util.ArrayList;

public interface IFeedbackListView {
    void updateFeedbackList(ArrayList<FeedbackMsgBean> list);
}

package com.tuya.smart.personal.base.model;

import com.tuya.smart.personal.base.bean.FeedbackMsgBean;

import java.util.ArrayList;

public interface IFeedbackListModel {
    void loadMessages();

    ArrayList<FeedbackMsgBean> loadCachedMessages();

    void onDestroy();
}

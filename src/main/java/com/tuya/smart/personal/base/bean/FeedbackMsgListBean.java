package com.tuya.smart.personal.base.bean;

import java.util.ArrayList;

/**
 * 一次拉取的反馈消息和本次的更新时间
 */
public class FeedbackMsgListBean {
    private ArrayList<FeedbackMsgBean> list;
    private int lastTime;

    public ArrayList<FeedbackMsgBean> getList() {
        return list;
    }

    public void setList(ArrayList<FeedbackMsgBean> list) {
        this.list = list;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }
}

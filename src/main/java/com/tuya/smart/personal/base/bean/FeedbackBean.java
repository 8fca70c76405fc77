package com.tuya.smart.personal.base.bean;

/**
 * 反馈类型分组里的一个条目
 */
public class FeedbackBean {
    private String title;
    private String hdId;
    private int hdType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHdId() {
        return hdId;
    }

    public void setHdId(String hdId) {
        this.hdId = hdId;
    }

    public int getHdType() {
        return hdType;
    }

    public void setHdType(int hdType) {
        this.hdType = hdType;
    }
}

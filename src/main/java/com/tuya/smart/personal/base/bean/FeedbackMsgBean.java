package com.tuya.smart.personal.base.bean;

/**
 * 反馈会话里的一条消息；type 0 为用户，其余为客服回复
 */
public class FeedbackMsgBean {
    private int ctime;
    private int type;
    private String content;

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

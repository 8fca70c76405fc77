package com.tuya.smart.speech.bean;

/**
 * 一条语音消息：识别出的文字或提示
 */
public class MessageBean {
    private String text;

    public MessageBean() {
    }

    public MessageBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

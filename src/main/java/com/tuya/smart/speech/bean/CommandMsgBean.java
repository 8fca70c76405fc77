package com.tuya.smart.speech.bean;

/**
 * 对话列表里的一行：1 正在聆听的提示，2 加引号的文字，3 回复
 */
public class CommandMsgBean {
    private final String text;
    private final int type;

    public CommandMsgBean(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}

package com.tuya.smart.personal.base.bean;

import com.tuya.smart.sdk.bean.message.MessageBean;

/**
 * 消息列表的一项：消息本身、显示类型、编辑与选中状态
 */
public class MessageStatusBean {
    private int type;
    private boolean checked;
    private boolean edit;
    private MessageBean data;
    private String day;
    private String month;
    private CharSequence title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public MessageBean getData() {
        return data;
    }

    public void setData(MessageBean data) {
        this.data = data;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}

package com.tuya.smart.scenewidget.bean;

/**
 * 小组件点击下发的命令
 */
public class ShortcutCommandBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

package com.tuya.smart.luncherwidget.bean;

/**
 * 小组件点击下发的开关命令
 */
public class ShortcutCommandBean {
    private String id;
    private boolean openSwitch;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getOpenSwitch() {
        return openSwitch;
    }

    public void setOpenSwitch(boolean openSwitch) {
        this.openSwitch = openSwitch;
    }
}

package com.tuyasmart.stencil.bean;

/**
 * 面板底部菜单的一项：id 与文字资源
 */
public class PanelMenuBean {

    private int id;
    private int stringId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStringId() {
        return stringId;
    }

    public void setStringId(int stringId) {
        this.stringId = stringId;
    }
}

package com.tuyasmart.stencil.bean;

/**
 * H5 面板右上角菜单的一项（页面 setRightButton 给出）
 */
public class GWDetailMenuBean {

    private String text;
    private String action;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}

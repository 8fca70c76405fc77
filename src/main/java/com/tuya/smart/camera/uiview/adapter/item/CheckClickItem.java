package com.tuya.smart.camera.uiview.adapter.item;

/**
 * 可点击的条目：副标题、勾选状态，可点击时显示箭头
 */
public class CheckClickItem extends NormaItem {

    public enum CHECK_STATUS {
        ON, OFF, NONE
    }

    protected String subTitle;
    protected CHECK_STATUS status;
    protected boolean clickable;

    public CheckClickItem(String key, String title, String subTitle, LOCATE locate, CHECK_STATUS status, boolean clickable) {
        super(key, title, locate);
        this.subTitle = subTitle;
        this.status = status;
        this.clickable = clickable;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public CHECK_STATUS getStatus() {
        return status;
    }

    public boolean isClickable() {
        return clickable;
    }
}

package com.tuya.smart.camera.uiview.adapter.item;

/**
 * 可点击的条目：标题、说明和右侧的值
 */
public class ClickItem extends NormaItem {

    private String subTitle;
    private String value;
    private boolean clickable;

    public ClickItem(String key, String title, String subTitle, String value, LOCATE locate, boolean clickable) {
        super(key, title, locate);
        this.subTitle = subTitle;
        this.value = value;
        this.clickable = clickable;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getValue() {
        return value;
    }

    public boolean isClickable() {
        return clickable;
    }
}

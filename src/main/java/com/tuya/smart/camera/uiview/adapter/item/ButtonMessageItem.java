package com.tuya.smart.camera.uiview.adapter.item;

/**
 * 带说明文字的可点击条目
 */
public class ButtonMessageItem extends CheckClickItem {

    public ButtonMessageItem(String key, String title, String subTitle, LOCATE locate, CHECK_STATUS status, boolean clickable) {
        super(key, title, subTitle, locate, status, clickable);
    }
}

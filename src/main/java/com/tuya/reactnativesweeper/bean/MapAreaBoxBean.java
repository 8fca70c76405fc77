package com.tuya.reactnativesweeper.bean;

/**
 * 区域框的样式
 */
public class MapAreaBoxBean {

    private String borderColor;
    private String bgColor;

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}

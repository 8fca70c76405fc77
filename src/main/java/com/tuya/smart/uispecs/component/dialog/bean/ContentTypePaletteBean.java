package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * 调色盘页：可选的颜色（如 "FF0000" 或 "#FF0000"）
 */
public class ContentTypePaletteBean extends AbsContentTypeViewBean {
    private String[] colors;

    public String[] getColors() {
        return colors;
    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }
}

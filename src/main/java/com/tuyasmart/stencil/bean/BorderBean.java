package com.tuyasmart.stencil.bean;

/**
 * 菜单项底部分隔线的样式
 */
public class BorderBean {

    /** 分隔线左边距（dp） */
    private final int marginLeft;
    /** 分隔线高度（dp） */
    private final float height;

    public BorderBean(int marginLeft, float height) {
        this.marginLeft = marginLeft;
        this.height = height;
    }

    /** 组内的细线，左边缩进 */
    public static BorderBean thinMiddle() {
        return new BorderBean(16, 0.5f);
    }

    /** 组之间的分隔 */
    public static BorderBean middle() {
        return new BorderBean(0, 10f);
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public float getHeight() {
        return height;
    }
}

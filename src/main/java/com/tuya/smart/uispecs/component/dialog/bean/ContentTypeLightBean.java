package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * 灯光页：当前值（彩光为 h、s、v，白光为亮度、色温）及各自的最大、最小值
 */
public class ContentTypeLightBean extends AbsContentTypeViewBean {
    private float[] colorCurrent;
    private int[] colorMax;
    private int[] colorMin;

    public float[] getColorCurrent() {
        return colorCurrent;
    }

    public void setColorCurrent(float[] colorCurrent) {
        this.colorCurrent = colorCurrent;
    }

    public int[] getColorMax() {
        return colorMax;
    }

    public void setColorMax(int[] colorMax) {
        this.colorMax = colorMax;
    }

    public int[] getColorMin() {
        return colorMin;
    }

    public void setColorMin(int[] colorMin) {
        this.colorMin = colorMin;
    }
}

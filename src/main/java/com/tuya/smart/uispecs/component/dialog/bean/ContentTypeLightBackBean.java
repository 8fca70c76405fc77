package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * 灯光页选出的值：显示用 hsv、按范围换算的 hsv、色温与亮度
 */
public class ContentTypeLightBackBean {
    private float[] pointHSV;
    private int[] valueHSV;
    private int temp;
    private int brightness;

    public float[] getPointHSV() {
        return pointHSV;
    }

    public void setPointHSV(float[] pointHSV) {
        this.pointHSV = pointHSV;
    }

    public int[] getValueHSV() {
        return valueHSV;
    }

    public void setValueHSV(int[] valueHSV) {
        this.valueHSV = valueHSV;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
}

package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * 数字滚轮页：范围、步长、小数位、单位和当前值
 */
public class ContentTypeNumberPickerBean extends AbsContentTypeViewBean {
    private int max;
    private int min;
    private int step = 1;
    private int scale;
    private String unit;
    private int current;
    private int first;
    private boolean firstSet;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getCurrent() {
        return current;
    }

    // 第一次设置的值作为初始值
    public void setCurrent(int current) {
        if (!firstSet) {
            first = current;
            firstSet = true;
        }
        this.current = current;
    }

    public int getFirst() {
        return first;
    }
}

package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * 滑条页：范围、步长、小数位、单位与显示方式（0 数值，2/3 百分比）
 */
public class ContentTypeSeekBarBean extends AbsContentTypeViewBean {
    private int current;
    private int max;
    private int min;
    private int scale;
    private int step;
    private String unit;
    private int type;
    private Integer first;
    private int[] iconResourceId;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        if (first == null) {
            // 打开时的值，之后的改动与它比较
            first = current;
        }
        this.current = current;
    }

    public int getFirst() {
        return first == null ? 0 : first;
    }

    public int[] getIconResourceId() {
        return iconResourceId;
    }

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

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

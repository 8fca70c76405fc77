// Stand-in for the vendor SDK's ValueSchemaBean: the range of a numeric data point (parsed from its property JSON).
package com.tuya.smart.android.device.bean;

public class ValueSchemaBean {
    public int min;
    public int max;
    public int scale;
    public int step = 1;
    public String unit;

    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }
    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
    public int getScale() { return scale; }
    public void setScale(int scale) { this.scale = scale; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
}

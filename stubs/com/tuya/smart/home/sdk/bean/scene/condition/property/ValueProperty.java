// Stand-in for the vendor SDK's ValueProperty: a numeric condition range (min, max, step, scale, unit).
package com.tuya.smart.home.sdk.bean.scene.condition.property;

public class ValueProperty implements IProperty {
    private String type = "value";
    private int min;
    private int max;
    private int step = 1;
    private int scale;
    private String unit;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }
    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public int getScale() { return scale; }
    public void setScale(int scale) { this.scale = scale; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
}

package com.tuya.smart.dashboard.bean;

/**
 * 看板上的一项：传感器名称、数值与单位
 */
public class DashBoardBean {
    private String name;
    private String value;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

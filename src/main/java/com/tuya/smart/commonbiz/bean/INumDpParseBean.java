package com.tuya.smart.commonbiz.bean;

/**
 * 数值 dp：范围、步长、小数位、单位与显示方式（percent、countdown ...）
 */
public interface INumDpParseBean extends IDpParseBean {

    int getMax();

    int getMin();

    int getStep();

    int getScale();

    String getUnit();

    String getShowType();

    String getDps(int value);
}

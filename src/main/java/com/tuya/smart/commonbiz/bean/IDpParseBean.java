package com.tuya.smart.commonbiz.bean;

/**
 * 一个 dp 的解析结果：名称、类型、当前值与显示文字
 */
public interface IDpParseBean {

    String getDpId();

    String getName();

    String getType();

    String getIconFont();

    Object getCurDpValue();

    void updateCurDpValue(Object value);

    String getStatus();

    String getDisplayStatus();
}

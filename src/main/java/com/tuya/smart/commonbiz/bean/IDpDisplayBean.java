package com.tuya.smart.commonbiz.bean;

/**
 * 只显示的 dp（传感器数值）
 */
public interface IDpDisplayBean extends IDpParseBean {
}

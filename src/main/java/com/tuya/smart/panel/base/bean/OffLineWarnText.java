package com.tuya.smart.panel.base.bean;

/**
 * 云端返回的 OffLineWarnText 数据
 */
public class OffLineWarnText {
}

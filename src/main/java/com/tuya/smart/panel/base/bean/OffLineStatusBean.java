package com.tuya.smart.panel.base.bean;

/**
 * 云端返回的 OffLineStatusBean 数据
 */
public class OffLineStatusBean {
}

package com.tuya.smart.dashboard.bean;

/**
 * 看板数值的单位设置
 */
public class UnitBean {
}

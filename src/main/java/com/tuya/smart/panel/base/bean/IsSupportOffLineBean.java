package com.tuya.smart.panel.base.bean;

/**
 * 云端返回的 IsSupportOffLineBean 数据
 */
public class IsSupportOffLineBean {
}

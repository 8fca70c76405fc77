package com.tuya.smart.panel.base.bean;

/**
 * 云端返回的 RssiExtremityBean 数据
 */
public class RssiExtremityBean {
}

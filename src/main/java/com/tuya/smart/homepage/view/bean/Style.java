package com.tuya.smart.homepage.view.bean;

/**
 * 首页列表样式：少量设备的大卡片 / 多设备的小卡片
 */
public enum Style {
    TYPE_FEW,
    TYPE_MULTI
}

package com.tuya.smart.homepage.view.bean;

/**
 * 首页列表的一项
 */
public interface IHomeUIItem {
}

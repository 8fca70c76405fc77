package com.tuya.smart.deviceconfig.search.bean;

/**
 * 产品搜索的一页结果
 */
public class PageDevicesBean {
}

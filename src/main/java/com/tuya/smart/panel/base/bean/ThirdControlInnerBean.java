package com.tuya.smart.panel.base.bean;

/**
 * 云端返回的 ThirdControlInnerBean 数据
 */
public class ThirdControlInnerBean {
}

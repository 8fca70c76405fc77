package com.tuya.smart.personal.base.bean;

/**
 * 消息分组（云端的消息分组接口返回）
 */
public class GroupBean {
}

package com.tuya.smart.scene.base.bean;

/**
 * 条件/动作列表中的一项功能（待条件与动作页面使用时补全）
 */
public class FunctionListBeanWrapper {
}

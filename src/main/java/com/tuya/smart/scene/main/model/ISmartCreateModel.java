package com.tuya.smart.scene.main.model;

/**
 * 创建场景向导可用的条件
 */
public interface ISmartCreateModel {

    void loadConditionList();
}

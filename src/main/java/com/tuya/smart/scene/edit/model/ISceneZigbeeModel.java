package com.tuya.smart.scene.edit.model;

/**
 * Zigbee 本地联动结果
 */
public interface ISceneZigbeeModel {
}

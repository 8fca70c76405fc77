package com.tuya.smart.bluemesh.model;

/**
 * 批量添加 Mesh 子设备的模型（AddMeshModel 及其重试、SIG Mesh 子类）
 */
public interface IAddMeshModel {
}

package com.tuya.smart.bluemesh.adapter;

/**
 * Mesh 添加弹窗的设备列表：各行的添加状态
 */
public class MeshNewAddDeviceAdapter {

    /** 正在添加 */
    public static final int STATUS_ADDING = 2;
}

package com.tuya.smart.bluemesh.action;

import unnamed.ConfigFlowController;

/**
 * Mesh 设备加入后通知首页
 */
public class MeshDeviceServiceManager {

    public static void onDeviceAdd(String devId) {
        ConfigFlowController.postDeviceConfigured(devId);
    }
}

package com.tuya.smart.ipc.camera.clouddisk.model;

/**
 * 云盘首页 model（CameraCloudDiskManagerModel）
 */
public interface ICameraCloudDiskManagerModel {

    // 服务状态
    void a();

    // 服务页地址（param：详情/续费的路径）
    void a(String param);

    void onDestroy();
}

package com.tuya.smart.ipc.camera.clouddisk.view;

/**
 * 云盘首页
 */
public interface ICameraCloudDiskManagerView {

    // 服务状态文字、服务名、到期日
    void a(int uiState, String serveName, String expiredTime);
}

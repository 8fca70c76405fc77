package com.tuya.smart.ipc.camera.clouddisk.model;

import com.tuya.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;

/**
 * 云盘详情 model（CameraCloudDiskModel）
 */
public interface ICameraCloudDiskModel {

    // 服务页地址
    void a();

    // 通道开关
    void a(DiskSubIdPropertyBean diskSubIdPropertyBean, boolean isOpen);

    // 各通道状态
    void b();

    // 容量
    void c();

    // 服务状态
    void d();

    void onDestroy();
}

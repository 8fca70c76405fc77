package com.tuya.smart.bluemesh.view;

/**
 * Mesh 设备添加弹窗（路由 meshDialogConfig）
 */
public interface IAddMeshDeviceDialogView {

    /** 正在添加（false：这一轮已结束） */
    void showAdding(boolean adding);

    /** mac 对应的设备已加入，devId 为它的设备 id */
    void onDeviceAdded(String mac, String devId);

    /** mac 对应的设备没有加入 */
    void onDeviceAddFailed(String mac);
}

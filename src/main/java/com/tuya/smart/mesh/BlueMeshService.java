package com.tuya.smart.mesh;

import android.app.Activity;

import unnamed.MicroService;

/**
 * 蓝牙 Mesh 模块服务
 */
public abstract class BlueMeshService extends MicroService {

    /** 蓝牙 Mesh 设备面板的启动参数 */
    public abstract Object getDevicePanelLaunchArgs(Activity activity, String devId);

    public abstract IBlueMeshMoreManager getMoreManager();

    /** 蓝牙 Mesh 设备面板与设备之间的桥 */
    public abstract Object createDevicePanelBridge(Activity activity, String devId);

    /** 蓝牙 Mesh 群组面板与群组之间的桥，devId 是群组里的一个设备 */
    public abstract Object createGroupPanelBridge(Activity activity, String devId, long groupId);

    /** 解析扫描到的广播，是 Mesh 设备时返回设备 json */
    public abstract String parseScanData(android.os.Bundle scanData);

    /** 停止 Mesh 扫描 */
    public abstract void stopMeshScan();
}

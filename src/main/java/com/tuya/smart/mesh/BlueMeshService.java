package com.tuya.smart.mesh;

import android.app.Activity;

import unnamed.MicroService;

/**
 * 蓝牙 Mesh 模块服务
 */
public abstract class BlueMeshService extends MicroService {

    /** 蓝牙 Mesh 设备面板的启动参数 */
    public abstract Object b(Activity activity, String devId);

    public abstract IBlueMeshMoreManager c();
}

package com.tuya.smart.scene.api;

import unnamed.MicroService;

/**
 * 场景主模块服务：执行场景的页面，场景页的摄像头入口
 */
public abstract class SceneMainService extends MicroService {

    /** 执行场景的页面类名，空时用默认页面 */
    public abstract String getExecuteActivityName();

    /** 场景页是否显示摄像头入口 */
    public abstract void setCameraEntryVisible(boolean showIpcEntry);
}

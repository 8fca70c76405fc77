package com.tuya.smart.ipc.debugtool.api;

import unnamed.MicroService;

/**
 * 摄像头调试工具：调试开关
 */
public abstract class IPCDebugToolService extends MicroService {

    /** 是否打开摄像头新界面主题 */
    public abstract boolean isIpcUiThemeEnabled();
}

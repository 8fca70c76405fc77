package com.tuya.smart.panelsplitcaller.api;

import unnamed.MicroService;

/**
 * 拆包面板服务：把业务包链接到基础包，并开启拆包加载
 */
public abstract class PanelSplitCallerService extends MicroService {

    public abstract void symlinkToBaseBundle(String uiPath, SymlinkCallback callback);

    public abstract void enableSplit(EnableSplitCallback callback);
}

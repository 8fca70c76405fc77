package com.tuya.smart.panelapi;

import unnamed.MapLocationBean;
import unnamed.MicroService;

/**
 * 面板服务：扫码得到的地图位置交给面板
 */
public abstract class AbsPanelService extends MicroService {

    public abstract void handleMapLocation(MapLocationBean bean);
}

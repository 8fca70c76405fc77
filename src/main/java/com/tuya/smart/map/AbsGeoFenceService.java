package com.tuya.smart.map;

import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.callback.OnTuyaGeoFenceStatusListener;

import unnamed.MicroService;

/**
 * 地理围栏服务
 */
public abstract class AbsGeoFenceService extends MicroService {

    /** 添加围栏，initTrigger 1 为进入，2 为离开 */
    public abstract void addGeoFence(int initTrigger, LocationInfo locationInfo, OnTuyaGeoFenceStatusListener listener);

    /** 移除围栏 */
    public abstract void removeGeoFence(String geoFenceId, OnTuyaGeoFenceStatusListener listener);
}

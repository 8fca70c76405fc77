package com.tuya.smart.dashboard.api;

import unnamed.MicroService;

/**
 * 首页看板服务：家庭位置变化后更新看板
 */
public abstract class AbsDashboardService extends MicroService {

    public abstract void updateLocation(double latitude, double longitude, String countryName, String province, String city, String address);
}

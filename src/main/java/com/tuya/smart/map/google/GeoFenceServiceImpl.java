package com.tuya.smart.map.google;

import com.tuya.smart.map.AbsGeoFenceService;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.callback.OnTuyaGeoFenceStatusListener;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.GeofenceManager;

/**
 * 地理围栏服务：交给 GeofenceManager
 */
public class GeoFenceServiceImpl extends AbsGeoFenceService {

    private GeofenceManager geofenceManager;

    private GeofenceManager getManager() {
        if (geofenceManager == null) {
            geofenceManager = new GeofenceManager(TuyaSdk.getApplication());
        }
        return geofenceManager;
    }

    @Override
    public void addGeoFence(int initTrigger, LocationInfo locationInfo, OnTuyaGeoFenceStatusListener listener) {
        getManager().addGeoFence(initTrigger, locationInfo, listener);
    }

    @Override
    public void removeGeoFence(String geoFenceId, OnTuyaGeoFenceStatusListener listener) {
        getManager().removeGeoFence(geoFenceId, listener);
    }
}

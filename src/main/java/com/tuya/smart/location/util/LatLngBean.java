package com.tuya.smart.location.util;

/**
 * 经纬度
 */
public class LatLngBean {
    public final double longitude;
    public final double latitude;

    public LatLngBean(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}

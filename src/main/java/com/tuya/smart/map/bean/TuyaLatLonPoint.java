package com.tuya.smart.map.bean;

/**
 * 经纬度点
 */
public class TuyaLatLonPoint {
    public double latitude;
    public double longitude;

    public TuyaLatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

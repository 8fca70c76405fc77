package com.tuya.smart.map.bean;

import java.io.Serializable;

/**
 * 地图上的一个位置（也用作地理围栏）
 */
public class LocationInfo implements Serializable {

    private double lat;
    private double lng;
    private String address;
    private String city;
    private String country;
    private String district;
    private String geoFenceId;
    private float geoFenceRadius;
    private String neighorhood;
    private String province;
    private String township;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getGeoFenceId() {
        return geoFenceId;
    }

    public void setGeoFenceId(String geoFenceId) {
        this.geoFenceId = geoFenceId;
    }

    public float getGeoFenceRadius() {
        return geoFenceRadius;
    }

    public void setGeoFenceRadius(float geoFenceRadius) {
        this.geoFenceRadius = geoFenceRadius;
    }

    public String getNeighorhood() {
        return neighorhood;
    }

    public void setNeighorhood(String neighorhood) {
        this.neighorhood = neighorhood;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }
}

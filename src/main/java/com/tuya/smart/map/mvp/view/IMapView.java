package com.tuya.smart.map.mvp.view;

import com.tuya.smart.map.bean.TuyaLatLonAddress;

import java.util.List;

/**
 * 地图选点页
 */
public interface IMapView {

    void closePage();

    /** 地图移动中，清掉旧地址 */
    void clearLocation();

    void showLoading();

    void showAddress(String address);

    /** 围栏半径 */
    void showRadiusText(String s);

    void setGeocodeResult(boolean result);

    void onGpsDisabled();

    void showPoiList(List<TuyaLatLonAddress> latLonAddressList);
}

package com.tuya.smart.map.mvp.model;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;

/**
 * 地图模型：高德（AmapMapModel）、谷歌（GoogleMapModel）、无地图（EmptyMapModel）
 */
public interface IMapModel {

    boolean initialize();

    void restoreState(Bundle savedInstanceState);

    LocationInfo getLocationInfo();

    void setLocationInfo(LocationInfo locationInfo);

    Fragment getMapFragment();

    void resumeMap();

    void pauseMap();

    void saveMapState(Bundle outState);

    void onLowMemory();

    void onDestroy();

    /** 谷歌地图的定位与围栏；高德地图在地图激活定位时自己开始定位 */
    default void startLocationUpdates() {
        centerOnLocation();
    }

    default void refreshLocation() {
        recenterOnLocation();
    }

    default boolean shouldRefreshLocation() {
        return false;
    }

    /** 把地图移到给定的点 */
    default void setLatLonAddress(TuyaLatLonAddress latLonAddress) {
        moveCameraTo(latLonAddress);
    }

    default void initBusiness(String placeId) {
    }

    /** 高德地图：回到当前位置、输入提示搜索 */
    default void centerOnLocation() {
    }

    default void recenterOnLocation() {
    }

    default void searchInputTips(String newText) {
    }

    default void moveCameraTo(TuyaLatLonAddress address) {
    }

    default boolean isLocationEnabled() {
        return false;
    }
}

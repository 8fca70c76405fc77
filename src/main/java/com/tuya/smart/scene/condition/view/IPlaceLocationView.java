package com.tuya.smart.scene.condition.view;

/**
 * 地图选点页：显示选中位置的地址
 */
public interface IPlaceLocationView {

    void showAddress(String address, int color);
}

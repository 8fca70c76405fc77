package com.tuya.smart.map.callback;

/**
 * 地理围栏添加/移除的结果
 */
public interface OnTuyaGeoFenceStatusListener {
    void onFailure(Exception e);

    void onSuccess();
}

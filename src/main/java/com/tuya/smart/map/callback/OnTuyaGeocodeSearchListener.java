package com.tuya.smart.map.callback;

import com.tuya.smart.map.bean.TuyaLatLonAddress;

import java.util.List;

/**
 * 逆地理编码结果
 */
public interface OnTuyaGeocodeSearchListener {

    void onSearchResult(List<TuyaLatLonAddress> addresses);

    void onSearchFailed();
}

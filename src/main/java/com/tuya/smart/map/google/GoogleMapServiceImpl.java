package com.tuya.smart.map.google;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.map.AbsGoogleMapService;
import com.tuya.smart.map.bean.TuyaLatLonPoint;
import com.tuya.smart.map.callback.OnTuyaGeocodeSearchListener;
import com.tuya.smart.map.mvp.model.IMapModel;

import java.util.List;

import unnamed.GoogleMapModel;
import unnamed.SystemAddressResolver;

/**
 * 谷歌地图服务（海外账号）；逆地理编码用系统 Geocoder
 */
public class GoogleMapServiceImpl extends AbsGoogleMapService {

    @Override
    public IMapModel createMapModel(Context context, SafeHandler handler) {
        return new GoogleMapModel(context, handler);
    }

    @Override
    public void reverseGeocode(Activity activity, List<TuyaLatLonPoint> points, OnTuyaGeocodeSearchListener listener) {
        new SystemAddressResolver().reverseGeocode(activity, points, listener);
    }
}

package com.tuya.smart.map.amap;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.map.AbsAmapService;
import com.tuya.smart.map.bean.TuyaLatLonPoint;
import com.tuya.smart.map.callback.OnTuyaGeocodeSearchListener;
import com.tuya.smart.map.mvp.model.IMapModel;

import java.util.List;

import unnamed.AmapAddressResolver;
import unnamed.AmapMapModel;

/**
 * 高德地图服务（国内账号）
 */
public class AmapServiceImpl extends AbsAmapService {

    @Override
    public IMapModel createMapModel(Context context, SafeHandler handler) {
        return new AmapMapModel(context, handler);
    }

    @Override
    public void reverseGeocode(Activity activity, List<TuyaLatLonPoint> points, OnTuyaGeocodeSearchListener listener) {
        new AmapAddressResolver().reverseGeocode(activity, points, listener);
    }
}

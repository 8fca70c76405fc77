package com.tuya.smart.map;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.map.bean.TuyaLatLonPoint;
import com.tuya.smart.map.callback.OnTuyaGeocodeSearchListener;
import com.tuya.smart.map.mvp.model.IMapModel;

import java.util.List;

import unnamed.MicroService;

/**
 * 地图服务：地图模型与逆地理编码
 */
public abstract class AbsGoogleMapService extends MicroService {

    public abstract IMapModel createMapModel(Context context, SafeHandler handler);

    /** 逆地理编码：点 -> 地址 */
    public abstract void reverseGeocode(Activity activity, List<TuyaLatLonPoint> points, OnTuyaGeocodeSearchListener listener);
}

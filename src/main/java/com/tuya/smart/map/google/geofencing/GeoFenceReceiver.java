package com.tuya.smart.map.google.geofencing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.common.utils.L;

/**
 * 地理围栏进出的广播
 */
public class GeoFenceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        L.d("GeoFenceReceiver", "geofence transition " + intent);
    }
}

package com.tuya.smart.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.map.ui.GeoFenceActivity;
import com.tuya.smart.map.ui.MapLocationActivity;

import unnamed.BaseRouteApp;

/**
 * 地图模块路由：family_location_setting、map_location_setting（选点）、map_geofence（围栏）
 */
public class MapApp extends BaseRouteApp {
    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Class<? extends Activity> page;
        if ("map_geofence".equals(target)) {
            page = GeoFenceActivity.class;
        } else {
            page = MapLocationActivity.class;
        }
        Intent intent = new Intent(context, page);
        intent.putExtras(extras);
        if (context instanceof Activity && requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}

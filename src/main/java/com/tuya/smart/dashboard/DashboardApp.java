package com.tuya.smart.dashboard;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import unnamed.BaseRouteApp;
import unnamed.ServiceLocator;

/**
 * "DashboardAction"：action=temperature_update（温度单位改了）时重取当前家庭详情，看板随之按新单位重新加载
 */
public class DashboardApp extends BaseRouteApp {
    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        AbsFamilyService familyService = ServiceLocator.findService(AbsFamilyService.class.getName());
        if ("temperature_update".equals(extras.getString("action")) && familyService != null) {
            familyService.getCurrentHomeDetail((ITuyaHomeResultCallback) null, true);
        }
    }
}

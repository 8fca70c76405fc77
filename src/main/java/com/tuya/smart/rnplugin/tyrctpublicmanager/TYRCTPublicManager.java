package com.tuya.smart.rnplugin.tyrctpublicmanager;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import unnamed.BatteryEvent;
import unnamed.BatteryPresenter;
import unnamed.SceneAutoPresenter;

/**
 * RN 面板的公共模块：手机电量与常亮（BatteryPresenter），自动化事件与场景开关（SceneAutoPresenter）
 */
public class TYRCTPublicManager extends ReactContextBaseJavaModule {

    private final SceneAutoPresenter scenePresenter;
    private BatteryPresenter batteryPresenter;

    public TYRCTPublicManager(ReactApplicationContext reactContext) {
        super(reactContext);
        scenePresenter = new SceneAutoPresenter(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTPublicManager";
    }

    private BatteryPresenter battery() {
        Activity activity = getCurrentActivity();
        if (batteryPresenter == null && activity != null) {
            batteryPresenter = new BatteryPresenter(activity);
        }
        return batteryPresenter;
    }

    @ReactMethod
    public void registerReceiver(String eventName) {
        if (battery() != null) {
            batteryPresenter.registerBatteryReceiver(eventName);
        }
    }

    @ReactMethod
    public void unregisterReceiver(String eventName) {
        if (battery() != null) {
            batteryPresenter.unregisterBatteryReceiver(eventName);
        }
    }

    /**
     * 电量：{level, charging}
     */
    @ReactMethod
    public void getBatteryInfo(Callback callback) {
        WritableMap map = Arguments.createMap();
        BatteryEvent event = battery() == null ? new BatteryEvent() : batteryPresenter.getBatteryEvent();
        map.putInt("level", event.level);
        map.putBoolean("charging", event.charging);
        callback.invoke(map);
    }

    @ReactMethod
    public void setKeepAwake(boolean keepAwake) {
        if (battery() != null) {
            batteryPresenter.setKeepAwake(keepAwake);
        }
    }

    @ReactMethod
    public void querySceneEnabled(String sceneId, Callback successCallback, Callback errorCallback) {
        scenePresenter.querySceneEnabled(sceneId, successCallback, errorCallback);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        scenePresenter.onDestroy();
        if (batteryPresenter != null) {
            batteryPresenter.onDestroy();
        }
    }
}

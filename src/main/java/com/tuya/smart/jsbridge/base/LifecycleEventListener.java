package com.tuya.smart.jsbridge.base;

/**
 * 容器页面生命周期监听
 */
public interface LifecycleEventListener {

    void onHostResume();

    void onHostPause();

    void onHostStop();

    void onHostDestroy();
}

package com.tuya.smart.camera.blackpanel.model;

import unnamed.CruiseMode;
import unnamed.CruiseTimeMode;

/**
 * 巡航与移动追踪的 dp
 */
public interface ICameraCruiseModel {
    void setMotionTracking(boolean is);

    boolean isMotionTrackingOpen();

    boolean isSupportMotionTracking();

    void setCruiseSwitch(boolean is);

    boolean isCruiseSwitchOpen();

    boolean isSupportCruiseSwitch();

    Object getCruiseMode();

    void setCruiseMode(CruiseMode mode);

    Object getCruiseTimeMode();

    void setCruiseTimeMode(CruiseTimeMode timeMode);

    String getScheduleTime();

    void setScheduleTime(String plantime);

    void onDestroy();
}

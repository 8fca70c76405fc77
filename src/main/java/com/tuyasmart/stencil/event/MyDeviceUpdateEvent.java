package com.tuyasmart.stencil.event;

import unnamed.HomeRefreshEvent;

/**
 * 我的设备有变化，首页重新显示
 */
public interface MyDeviceUpdateEvent {
    void onEventMainThread(HomeRefreshEvent event);
}

package com.tuya.smart.deviceconfig.base.eventbus.event;

import unnamed.ConfigEvent;

/**
 * 配网步骤事件的订阅者：各步骤页面通过 ConfigEvent(code) 通知宿主切换页面
 */
public interface DevConfigChangeFragmentEvent {
    void onEventMainThread(ConfigEvent event);
}

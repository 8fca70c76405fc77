package com.tuya.smart.homepage.event;

import unnamed.DpControlRefreshEvent;

/**
 * dp 控制后刷新首页
 */
public interface WarnEvent {

    void onEvent(DpControlRefreshEvent event);
}

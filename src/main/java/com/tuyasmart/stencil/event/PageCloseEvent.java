package com.tuyasmart.stencil.event;

import unnamed.ActivityCloseEvent;

/**
 * 关闭页面事件的订阅者
 */
public interface PageCloseEvent {

    void onEvent(ActivityCloseEvent event);
}

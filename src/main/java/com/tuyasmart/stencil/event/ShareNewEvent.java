package com.tuyasmart.stencil.event;

import unnamed.ShareDevsEvent;

/**
 * 分享的设备有变化的订阅者
 */
public interface ShareNewEvent {

    void onEvent(ShareDevsEvent event);
}

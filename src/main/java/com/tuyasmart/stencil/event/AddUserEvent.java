package com.tuyasmart.stencil.event;

import unnamed.ShareRefreshEvent;

/**
 * 分享的用户有变化的订阅者
 */
public interface AddUserEvent {

    void onEvent(ShareRefreshEvent event);
}

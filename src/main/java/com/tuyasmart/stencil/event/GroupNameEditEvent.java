package com.tuyasmart.stencil.event;

import unnamed.GroupNameEvent;

/**
 * 群组改名事件的订阅者
 */
public interface GroupNameEditEvent {

    void onEvent(GroupNameEvent event);
}

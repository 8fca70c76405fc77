package com.tuyasmart.stencil.event;

import unnamed.GroupJumpEvent;

/**
 * 打开群组面板
 */
public interface GroupDeviceJumpEvent {
    void onEvent(GroupJumpEvent event);
}

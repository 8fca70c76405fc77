package com.tuyasmart.stencil.event;

import unnamed.LocationUpdateMessage;

/**
 * 定位结果更新
 */
public interface LocationUpdateEvent {
    void onEvent(LocationUpdateMessage event);
}

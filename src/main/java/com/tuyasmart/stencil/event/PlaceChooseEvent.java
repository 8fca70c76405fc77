package com.tuyasmart.stencil.event;

import unnamed.PlaceChooseMessage;

/**
 * 选好了城市
 */
public interface PlaceChooseEvent {
    void onEvent(PlaceChooseMessage event);
}

package com.tuyasmart.stencil.event;

import unnamed.PanelJumpEvent;

/**
 * 打开设备控制面板
 */
public interface OpenDevControlPanelEvent {
    void onEventMainThread(PanelJumpEvent event);
}

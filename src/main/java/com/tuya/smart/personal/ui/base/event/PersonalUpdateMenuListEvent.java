package com.tuya.smart.personal.ui.base.event;

import unnamed.RefreshMenuEvent;

/**
 * "我的"页菜单需要重新加载
 */
public interface PersonalUpdateMenuListEvent {
    void onEvent(RefreshMenuEvent event);
}

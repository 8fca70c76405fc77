package com.tuya.smart.family.event;

import unnamed.HomeIdHolder;

/**
 * 成员添加后（事件总线上的 HomeIdHolder）
 */
public interface MemberAddEvent {
    void onEvent(HomeIdHolder homeIdHolder);
}

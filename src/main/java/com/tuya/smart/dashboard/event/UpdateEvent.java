package com.tuya.smart.dashboard.event;

import unnamed.DashBoardResult;

/**
 * 看板数据更新
 */
public interface UpdateEvent {
    void onEventMainThread(DashBoardResult dashBoardResult);
}

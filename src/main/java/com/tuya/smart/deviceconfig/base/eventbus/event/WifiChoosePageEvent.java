package com.tuya.smart.deviceconfig.base.eventbus.event;

import unnamed.DevConfigRefreshEvent;

/**
 * 重新配网事件的订阅者：回到选择 Wi-Fi 的步骤
 */
public interface WifiChoosePageEvent {
    void onEvent(DevConfigRefreshEvent event);
}

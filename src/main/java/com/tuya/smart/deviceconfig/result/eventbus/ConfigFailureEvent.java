package com.tuya.smart.deviceconfig.result.eventbus;

import unnamed.ConfigFailureEventModel;

/**
 * 配网失败事件的订阅者（失败页打开后关闭配网页）
 */
public interface ConfigFailureEvent {
    void onEvent(ConfigFailureEventModel event);
}

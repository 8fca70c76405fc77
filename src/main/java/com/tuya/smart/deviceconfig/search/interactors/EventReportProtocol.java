package com.tuya.smart.deviceconfig.search.interactors;

/**
 * 搜索页事件上报
 */
public interface EventReportProtocol {
    void reportEvent(String event);
}

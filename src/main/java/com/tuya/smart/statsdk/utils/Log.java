package com.tuya.smart.statsdk.utils;

/**
 * 统计 SDK 的日志输出，由 ApiProvider 提供
 */
public interface Log {

    void debug(String key, String message);
}

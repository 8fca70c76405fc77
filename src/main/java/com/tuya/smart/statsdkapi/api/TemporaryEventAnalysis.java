package com.tuya.smart.statsdkapi.api;

import com.tuya.smart.statsdkapi.callback.TemporaryCallBack;

import java.util.Map;

/**
 * 临时事件：先存在 temporary_log，按 EventID + MetaValue 一起上报
 */
public interface TemporaryEventAnalysis {

    void temporaryEvent(String key, String metaValue, Map<String, Object> extraValue, int saveMax, TemporaryCallBack callBack);

    void pushTemporaryEvent(String key, String metaValue, TemporaryCallBack callBack);
}

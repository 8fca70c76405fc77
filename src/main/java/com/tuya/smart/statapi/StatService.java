package com.tuya.smart.statapi;

import java.util.Map;

import unnamed.MicroService;

/**
 * 统计服务：上报事件
 */
public abstract class StatService extends MicroService {

    public abstract void event(String eventId, Map<String, ?> dimensions);

    /** 只有事件 id 的事件 */
    public void event(String eventId) {
        event(eventId, null);
    }

    /** 链路事件开始 */
    public abstract void linkEventStart(String eventId, Object link, Map<String, Object> dimensions, Map<String, Object> props);

    /** 链路事件中间节点 */
    public abstract void linkEventUpdate(Object link, Map<String, Object> dimensions, Map<String, Object> props);

    /** 链路事件结束 */
    public abstract void linkEventEnd(Object link, Map<String, Object> dimensions, Map<String, Object> props);

    /** 崩溃上报 */
    public abstract void reportCrash(Map<String, String> crash);

    /** RN 面板崩溃上报：内容与面板信息 */
    public void reportRnCrash(String content, Map<String, Object> extra) {
        Map<String, String> crash = new java.util.HashMap<>();
        for (Map.Entry<String, Object> entry : extra.entrySet()) {
            crash.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        crash.put("content", content);
        reportCrash(crash);
    }

    /** 注册临时事件的合并回调 */
    public abstract void registerTemporaryCallBack(String env, String appKey, TemporaryCallBack callBack);
}

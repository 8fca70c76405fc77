package com.tuya.smart.statapi;

import java.util.Map;

import unnamed.MicroService;

/**
 * 统计服务：上报事件
 */
public abstract class StatService extends MicroService {

    public abstract void event(String eventId, Map<String, String> dimensions);
}

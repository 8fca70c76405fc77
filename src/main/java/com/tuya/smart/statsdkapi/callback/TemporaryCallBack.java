package com.tuya.smart.statsdkapi.callback;

import java.util.List;
import java.util.Map;

/**
 * 临时事件上报前的合并回调：返回要上报的数据，null 表示不上报
 */
public interface TemporaryCallBack {

    List<Map<String, Object>> mergeCacheList(String env, String appKey, List<Map<String, Object>> cacheList);
}

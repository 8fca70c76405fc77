package com.tuya.smart.uikit.internal;

import java.util.Map;

/**
 * view_suite_config.json：接口名 -> 实现类名
 */
public class ViewConfigBean {
    public Map<String, String> configMap;
}

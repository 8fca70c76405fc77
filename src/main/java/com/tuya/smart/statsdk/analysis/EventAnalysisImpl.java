package com.tuya.smart.statsdk.analysis;

import com.tuya.smart.statsdk.AnalysisManager;

import java.util.Map;

/**
 * 页面浏览统计
 */
public class EventAnalysisImpl {

    private static final EventAnalysisImpl INSTANCE = new EventAnalysisImpl();

    public static EventAnalysisImpl getInstance() {
        return INSTANCE;
    }

    public void eventPv(String page, Map<String, Object> data) {
        AnalysisManager.record(AnalysisManager.TYPE_PAGE, page, data, null);
    }
}

package com.tuya.smart.statsdk;

import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.statsdk.utils.Log;

/**
 * 应用提供给统计 SDK 的能力：时间、配置、日志、网络
 */
public interface ApiProvider {

    Long getCurrentTime();

    String getPreferencesKey();

    boolean isDebug();

    Log getLog();

    BusinessResult<Boolean> request(String url);
}

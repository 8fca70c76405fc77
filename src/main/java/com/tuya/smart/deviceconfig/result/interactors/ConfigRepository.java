package com.tuya.smart.deviceconfig.result.interactors;

/**
 * 配网失败次数的存取
 */
public interface ConfigRepository {
    /** EZ 配网累计失败次数 */
    int getEzFailureCount();
}

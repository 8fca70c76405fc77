package com.tuya.smart.deviceconfig.result.interactors;

/**
 * 配网失败信息
 */
public interface ConfigInteractor {
    /** EZ 配网累计失败次数 */
    int getEzFailureCount();
}

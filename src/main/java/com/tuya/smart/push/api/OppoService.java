package com.tuya.smart.push.api;

import unnamed.MicroService;

/**
 * Oppo 推送通道
 */
public abstract class OppoService extends MicroService {

    /** 手机是否支持 Oppo 推送 */
    public abstract boolean isSupportPush();
}

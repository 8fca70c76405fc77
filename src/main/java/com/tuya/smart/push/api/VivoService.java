package com.tuya.smart.push.api;

import unnamed.MicroService;

/**
 * Vivo 推送通道
 */
public abstract class VivoService extends MicroService {

    /** 手机是否支持 Vivo 推送 */
    public abstract boolean isSupportPush();
}

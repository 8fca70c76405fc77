package com.tuya.smart.tuyamall.api;

import unnamed.MicroService;

/**
 * 商城服务
 */
public abstract class TuyaMallService extends MicroService {

    /** 是否开通商城 */
    public abstract boolean isSupportMall();

    /** 商城个人中心的地址 */
    public abstract String getMallUserCenterUrl();
}

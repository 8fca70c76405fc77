package com.tuya.smart.homepage.api;

import unnamed.MicroService;

/**
 * 首页服务：让首页刷新
 */
public abstract class AbsHomepageService extends MicroService {

    public abstract void refreshHome();
}

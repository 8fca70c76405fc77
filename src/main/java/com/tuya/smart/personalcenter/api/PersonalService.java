package com.tuya.smart.personalcenter.api;

import unnamed.MicroService;

/**
 * 个人中心服务：按 key 查询个人信息与设置
 */
public abstract class PersonalService extends MicroService {

    public abstract String queryPersonalInfo(String key);

    public abstract String queryPersonalSetting(String key);
}

package com.tuya.smart.api;

import com.tuya.smart.android.push.bean.PushAlarmBean;

import unnamed.MicroService;

/**
 * 推送中心：处理云端推来的报警
 */
public abstract class PushCenterService extends MicroService {

    public abstract void parsePushAlarmBean(PushAlarmBean bean);
}

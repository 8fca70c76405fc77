package com.tuya.smart.push.api;

import android.content.Intent;

import com.tuya.smart.api.bean.PushBean;

import unnamed.MicroService;

public abstract class OppoParsePushService extends MicroService {

    public abstract PushBean parsePush(Intent intent);

    public abstract void handlePush(PushBean bean);
}

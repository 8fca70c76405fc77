package com.tuya.smart.commonbiz.api.login;

import android.content.Context;
import android.os.Bundle;

import unnamed.MicroService;

/**
 * 登录服务：打开登录页，退出登录
 */
public abstract class AbsLoginEventService extends MicroService {

    public abstract void goLogin(Context context, Bundle extras);

    public abstract void onLogout(Context context);

    public abstract void onLogout(Context context, boolean showLogin);
}

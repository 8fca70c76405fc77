package com.tuya.smart.login.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.login.base.activity.LoginActivity;

import unnamed.AppDiagnostics;

/**
 * 登录服务：打开账号密码登录页
 */
public class LoginEventService extends AbsLoginEventService {

    @Override
    public void goLogin(Context context, Bundle extras) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onLogout(Context context) {
        onLogout(context, false);
    }

    @Override
    public void onLogout(Context context, boolean showLogin) {
        AppDiagnostics.reportLogout(context);
        if (showLogin) {
            goLogin(context, null);
        }
    }
}

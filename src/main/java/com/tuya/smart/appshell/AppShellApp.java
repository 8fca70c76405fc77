package com.tuya.smart.appshell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.BaseRouteApp;
import unnamed.HostActivity;

/**
 * "home"：打开首页框架，killOther 时关掉其它页面
 */
public class AppShellApp extends BaseRouteApp {
    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, HostActivity.class);
        intent.putExtras(extras);
        if (TextUtils.equals("true", extras.getString("killOther"))) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

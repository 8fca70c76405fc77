package com.tuya.smart.api.service;

import android.content.Context;
import android.os.Bundle;

import unnamed.MicroService;
import unnamed.SchemeRequest;

/**
 * 路由服务：把 scheme://target?params 交给注册了该 target 的模块
 */
public abstract class SchemeService extends MicroService {

    public abstract void openScheme(Context context, String url, Bundle params, int requestCode);

    public abstract void openScheme(SchemeRequest request);

    public abstract void openScheme(String url);

    public abstract void openScheme(String url, Bundle params);

    public abstract String getCurrentScheme();

    public abstract boolean isSchemeSupported(String url);
}

package com.tuya.smart.api.tab.bar;

import android.content.Context;

import unnamed.MicroService;

/**
 * 自定义 tab 样式的服务
 */
public abstract class AbsTabStyleService extends MicroService {

    public abstract ITabItemUi a(Context context);

    public abstract String a();

    public abstract INavBar b();
}

package com.tuya.smart.api.tab.bar;

import android.content.Context;

import unnamed.MicroService;

/**
 * 自定义 tab 样式的服务
 */
public abstract class AbsTabStyleService extends MicroService {

    public abstract ITabItemUi createTabItemUi(Context context);

    public abstract String getCustomStyle();

    public abstract INavBar getNavBar();
}

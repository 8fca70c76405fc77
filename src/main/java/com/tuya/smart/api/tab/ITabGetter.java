package com.tuya.smart.api.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 首页的一个 tab：tab 按钮与它的页面
 */
public interface ITabGetter {

    View createTabView(Context context);

    Fragment createFragment();
}

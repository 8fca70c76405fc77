package com.tuya.smart.api.tab;

import android.view.View;

public abstract class BaseTabWidget implements ITabGetter {

    /**
     * 返回 true 时拦截这次 tab 点击
     */
    public boolean interceptClick(View tabView) {
        return false;
    }
}

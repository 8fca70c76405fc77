package com.tuya.smart.commonbiz.api.iconfont;

import android.graphics.Typeface;

import unnamed.MicroService;

/**
 * 图标字体服务
 */
public abstract class AbsIconFontService extends MicroService {

    /** 图标字体 */
    public abstract Typeface getTypeface();

    /** 图标名对应的字体字符 */
    public abstract String getIconFontContent(String iconName);
}

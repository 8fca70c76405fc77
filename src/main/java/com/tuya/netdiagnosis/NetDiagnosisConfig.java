package com.tuya.netdiagnosis;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.tuya.smart.android.base.utils.PreferencesUtil;

/**
 * 网络诊断页的外观配置，以及要 ping 的地址（设置里的 net_diagnosis_host，没有时为本机回环地址）
 */
public class NetDiagnosisConfig {

    private static final String KEY_PING_HOST = "net_diagnosis_host";
    private static final String DEFAULT_PING_HOST = "127.0.0.1";

    public static int getSystemBarColor() {
        return Color.WHITE;
    }

    public static Drawable getToolbarThemeBackground() {
        return null;
    }

    public static int getToolbarThemeBackgroundColor() {
        return R.color.net_diagnosis_toolbar_bg;
    }

    public static int getToolbarThemeTextColor() {
        return R.color.net_diagnosis_toolbar_text;
    }

    /** 小于 0 时用默认的返回图标 */
    public static int getNavigationIconRes() {
        return -1;
    }

    public static boolean getTitleCenter() {
        return true;
    }

    /** 标题栏高度的 dimen，小于 0 时自适应 */
    public static int getToolbarHeight() {
        return R.dimen.net_diagnosis_toolbar_height;
    }

    public static String getPingHost() {
        return PreferencesUtil.getString(KEY_PING_HOST, DEFAULT_PING_HOST);
    }

    public static void setPingHost(String host) {
        PreferencesUtil.set(KEY_PING_HOST, host);
    }
}

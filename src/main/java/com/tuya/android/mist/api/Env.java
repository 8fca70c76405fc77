package com.tuya.android.mist.api;

/**
 * Mist 模板的运行环境：模板属于哪个应用
 */
public class Env {
    public String packageName;
}

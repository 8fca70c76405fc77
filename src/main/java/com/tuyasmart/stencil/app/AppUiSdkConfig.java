package com.tuyasmart.stencil.app;

/**
 * 应用是否以 UI SDK 的方式嵌在别的应用里（本应用不是）
 */
public class AppUiSdkConfig {

    public static boolean isUiSdkMode() {
        return false;
    }
}

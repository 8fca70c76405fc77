package com.tuya.smart.splash;

/**
 * 闪屏检查得到的体验账号状态
 */
public class SplashServiceImpl {

    private static boolean experience;
    private static boolean expire;

    public static void setExperience(boolean isExperience) {
        experience = isExperience;
    }

    public static void setExpire(boolean isExpire) {
        expire = isExpire;
    }
}

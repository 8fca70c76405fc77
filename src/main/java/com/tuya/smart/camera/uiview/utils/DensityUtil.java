package com.tuya.smart.camera.uiview.utils;

/**
 * 画面区域换算：区域以百分比（SCALEX/SCALEY = 100）保存，
 * WRATIO/HRATIO 为显示画面的宽高（像素），由显示画面的页面在布局后设置。
 */
public class DensityUtil {

    public static float SCALEX = 100f;
    public static float SCALEY = 100f;
    public static float WRATIO = 100f;
    public static float HRATIO = 100f;

    // dp 换算成像素（按应用的屏幕密度）
    public static int dip2px(float dp) {
        float density = unnamed.ServiceLocator.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

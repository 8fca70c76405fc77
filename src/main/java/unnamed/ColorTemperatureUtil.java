package unnamed;

import android.graphics.Color;

/**
 * 色温与颜色的换算（色温按开尔文近似为 RGB）
 */
public class ColorTemperatureUtil {

    /** 色温对应的 hsv：色相、饱和度、亮度 1 */
    public static float[] kelvinToHsv(int kelvin) {
        float[] hsv = new float[3];
        Color.colorToHSV(kelvinToColor(kelvin), hsv);
        return hsv;
    }

    /** 色温对应的 hsv，亮度取给定值 */
    public static float[] kelvinToHsvWithValue(int kelvin, int value) {
        float[] hsv = kelvinToHsv(kelvin);
        hsv[2] = value;
        return hsv;
    }

    public static int hsvToColor(float[] hsv) {
        return Color.HSVToColor(hsv);
    }

    /** 亮度过低时颜色看不清，显示时映射到 0.3~1 */
    public static float scaleBrightness(float brightness) {
        return 0.3f + 0.7f * Math.max(0f, Math.min(1f, brightness));
    }

    private static int kelvinToColor(int kelvin) {
        double t = Math.max(1000, Math.min(40000, kelvin)) / 100.0;
        double r;
        double g;
        double b;
        if (t <= 66) {
            r = 255;
            g = 99.4708025861 * Math.log(t) - 161.1195681661;
            b = t <= 19 ? 0 : 138.5177312231 * Math.log(t - 10) - 305.0447927307;
        } else {
            r = 329.698727446 * Math.pow(t - 60, -0.1332047592);
            g = 288.1221695283 * Math.pow(t - 60, -0.0755148492);
            b = 255;
        }
        return Color.rgb(clamp(r), clamp(g), clamp(b));
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, v));
    }
}

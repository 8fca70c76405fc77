package unnamed;

/**
 * 摄像头页面的小工具：设置页主题（1 为新版主题）与电量取整
 */
public class TemperatureHelper {

    // 设置页主题：0 旧版，1 新版
    public static int themeId = 0;

    // 电量按十取整，例如 47 -> 50
    public static int roundToTen(int value) {
        return Math.round(value / 10f) * 10;
    }
}

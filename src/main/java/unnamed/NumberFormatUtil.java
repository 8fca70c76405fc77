package unnamed;

/**
 * 数值与百分比的换算（百分比 0~100，或从 1 开始的 1~100）
 */
public class NumberFormatUtil {

    public static double toPercent(int value, int min, int max) {
        if (max <= min) {
            return 0;
        }
        return (value - min) * 100.0 / (max - min);
    }

    public static double valueToOneBasedPercent(int value, int min, int max) {
        if (max <= min) {
            return 1;
        }
        return 1 + (value - min) * 99.0 / (max - min);
    }

    public static int percentToValue(int percent, int min, int max) {
        return (int) Math.round(min + percent * (max - min) / 100.0);
    }

    public static int oneBasedPercentToValue(int percent, int min, int max) {
        return (int) Math.round(min + (percent - 1) * (max - min) / 99.0);
    }
}

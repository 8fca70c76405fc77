package unnamed;

/**
 * 数值与 0~1 比例之间的换算
 */
public class RangeUtil {

    public static float toRatio(int value, int min, int max) {
        if (max <= min) {
            return 0f;
        }
        return (float) (value - min) / (max - min);
    }

    public static int fromRatio(float ratio, int min, int max) {
        return Math.round(min + ratio * (max - min));
    }
}

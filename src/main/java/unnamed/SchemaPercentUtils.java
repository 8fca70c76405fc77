/*
 * Converts integers to and from percentages in two schemes. The first maps [min, max] onto 0–100.
 * The second maps [min, step] onto 1–100, with step acting as the upper end. It also holds the
 * percent input-type checks for schema extensions.
 */
package unnamed;

import com.tuyasmart.stencil.bean.SchemaExt;

import java.util.Map;

/**
 * 百分比与数值范围换算工具类
 */
public class SchemaPercentUtils {

    public static int percentOfRange(int value, int min, int max) {
        int percent;
        // Rounds to the nearest whole percent: percentOfRange(50, 0, 200) is 25. When max equals
        // min the division yields NaN or infinity, which Math.round turns into 0 or an int limit.
        percent = Math.round((value - min) * 100.0f / ((float) (max - min)));
        return percent;
    }

    public static int valueAtPercent(int percent, int min, int max) {
        int value;
        // Integer division truncates: 50% of 0–255 gives 127, not 128.
        value = min + (max - min) * percent / 100;
        return value;
    }

    public static int percentOfStep(int value, int min, int step) {
        // Example with min 10 and step 1000: value 505 gives 495 * 99 / 990 + 1 = 50.5, which
        // rounds to 51. min maps to 1 and step maps to 100.
        return Math.round((value - min) * 99.0f / ((float) (step - min)) + 1.0f);
    }

    public static int valueAtStep(int percent, int min, int step) {
        int value;
        // Truncating inverse of percentOfStep, so a round trip can drift: percent 51 gives 10 +
        // 990 * 50 / 99 = 510, not the 505 that produced it.
        value = min + (step - min) * (percent - 1) / 99;
        return value;
    }

    public static String formatPercentOfStep(int value, int min, int step) {
        return percentOfStep(value, min, step) + "%";
    }

    /**
     * 输入方式是否是 percent
     */
    public static boolean isPercentSchema(Map<String, SchemaExt> schemaExtMap, String id) {
        if (schemaExtMap != null) {
            SchemaExt schemaExt = schemaExtMap.get(id);
            if (schemaExt != null && "percent".equals(schemaExt.getInputType())) {
                return true;
            }
        }
        return false;
    }

    public static String formatPercentOfRange(int value, int min, int max) {
        return percentOfRange(value, min, max) + "%";
    }

    /**
     * 输入方式是否是 percent1
     */
    public static boolean isPercent1Schema(Map<String, SchemaExt> schemaExtMap, String id) {
        if (schemaExtMap != null) {
            SchemaExt schemaExt = schemaExtMap.get(id);
            if (schemaExt != null && "percent1".equals(schemaExt.getInputType())) {
                return true;
            }
        }
        return false;
    }


}

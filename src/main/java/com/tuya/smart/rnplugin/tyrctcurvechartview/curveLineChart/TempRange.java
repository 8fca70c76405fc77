package com.tuya.smart.rnplugin.tyrctcurvechartview.curveLineChart;

/**
 * 体温分段：正常、低烧、高烧（摄氏或华氏），Y 轴的上下限
 */
final class TempRange {
    static final int NORMAL = 0;
    static final int LOW_FEVER = 1;
    static final int HIGH_FEVER = 2;
    static final int OTHER = 3;

    private TempRange() {
    }

    static float lowFever(boolean centigrade) {
        return centigrade ? 37.3f : 99.1f;
    }

    static float highFever(boolean centigrade) {
        return centigrade ? 38.5f : 101.3f;
    }

    /** 取值所在的分段；不是数字时为 OTHER */
    static int levelOf(String value, boolean centigrade) {
        float temp;
        try {
            temp = Float.parseFloat(value);
        } catch (Exception e) {
            return OTHER;
        }
        if (temp >= highFever(centigrade)) {
            return HIGH_FEVER;
        }
        return temp >= lowFever(centigrade) ? LOW_FEVER : NORMAL;
    }

    /** Y 坐标：标题数组从上（最大）到下（最小） */
    static float yOf(float value, String[] yItems, int height, float padding) {
        if (yItems == null || yItems.length < 2) {
            return height / 2f;
        }
        float max = Float.parseFloat(yItems[0]);
        float min = Float.parseFloat(yItems[yItems.length - 1]);
        float ratio = (value - min) / (max - min);
        ratio = Math.max(0f, Math.min(1f, ratio));
        return padding + (1 - ratio) * (height - 2 * padding);
    }
}

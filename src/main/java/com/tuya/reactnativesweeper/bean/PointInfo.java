package com.tuya.reactnativesweeper.bean;

/**
 * 地图上的一个格点（地图坐标），带颜色；坐标相同即为同一点
 */
public class PointInfo {

    private float x;
    private float y;
    private String color;

    public PointInfo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointInfo(float x, float y, String color) {
        this(x, y);
        this.color = color;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public String getColor() {
        return color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PointInfo)) {
            return false;
        }
        PointInfo other = (PointInfo) o;
        return Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}

package com.tuya.reactnativesweeper.bean;

import android.graphics.Point;

import java.util.List;

/**
 * 区域编辑的结果：编辑类型与数据（分割时为划线与区域边界的交点，地图坐标）
 */
public class MapSplitData {

    private int type;
    private List<SplitData> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<SplitData> getData() {
        return data;
    }

    public void setData(List<SplitData> data) {
        this.data = data;
    }

    public static class SplitData {

        private List<Point> points;

        public List<Point> getPoints() {
            return points;
        }

        public void setPoints(List<Point> points) {
            this.points = points;
        }
    }
}

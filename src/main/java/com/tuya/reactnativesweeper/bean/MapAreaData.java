package com.tuya.reactnativesweeper.bean;

import android.graphics.PointF;

import java.util.List;

/**
 * 地图上的一个区域（清扫区、禁区等）：四个角点、类型（3 为禁区）、框与文字样式
 */
public class MapAreaData {

    private List<PointF> points;
    private int type;
    private MapAreaBoxBean box;
    private MapAreaContentBean content;

    public List<PointF> getPoints() {
        return points;
    }

    public void setPoints(List<PointF> points) {
        this.points = points;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MapAreaBoxBean getBox() {
        return box;
    }

    public void setBox(MapAreaBoxBean box) {
        this.box = box;
    }

    public MapAreaContentBean getContent() {
        return content;
    }

    public void setContent(MapAreaContentBean content) {
        this.content = content;
    }
}

package com.tuya.reactnativesweeper.bean;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * 分割/合并时点选区域的图标：区域颜色、是否显示、位置（地图矩阵下的坐标）
 */
public class IconInfoBean {

    private int color;
    private boolean showing;
    private PointF location;
    private Bitmap bitmap;

    public IconInfoBean(int color, boolean showing, PointF location) {
        this.color = color;
        this.showing = showing;
        this.location = location;
    }

    public int getColor() {
        return color;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public PointF getLocation() {
        return location;
    }

    public void setLocation(PointF location) {
        this.location = location;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

package com.tuya.reactnativesweeper.view.visionmap.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.tuya.reactnativesweeper.bean.PointInfo;

import java.util.List;

import unnamed.MapOverlay;

/**
 * 视觉地图的全局图层：每个格点画成一格（颜色取格点的颜色）
 */
public class VisionGlobalLayer extends MapOverlay {

    /**
     * 地图第一次画出
     */
    public interface MapInitListener {
        void onMapInit();
    }

    private final Paint paint = new Paint();
    private List<PointInfo> points;

    public VisionGlobalLayer() {
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPoints(List<PointInfo> points) {
        this.points = points;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        if (!isVisible() || points == null) {
            return;
        }
        RectF cell = new RectF();
        for (PointInfo point : points) {
            paint.setColor(TextUtils.isEmpty(point.getColor()) ? Color.LTGRAY : Color.parseColor(point.getColor()));
            cell.set(point.getX() * scale - scale / 2, point.getY() * scale - scale / 2,
                    point.getX() * scale + scale / 2, point.getY() * scale + scale / 2);
            matrix.mapRect(cell);
            canvas.drawRect(cell, paint);
        }
    }
}

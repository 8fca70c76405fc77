package com.tuya.reactnativesweeper.view.visionmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.tuya.reactnativesweeper.anim.MatrixAnimator;
import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.view.visionmap.layer.VisionGlobalLayer;

import java.util.List;

import unnamed.BitmapOverlay;
import unnamed.HistoryPathLayer;
import unnamed.MapOverlay;
import unnamed.PathLayer;
import unnamed.PointBitmapLayer;
import unnamed.RecyclingPointBitmapLayer;

/**
 * 视觉地图：依次画全局格子、历史清扫轮廓、机器人路径、充电桩、起点和机器人图标；
 * 地图坐标乘格子大小（radius）后经 outMatrix 到视图
 */
public class VisionMapView extends View {

    /**
     * 地图第一次画出
     */
    public interface MapInitListener extends VisionGlobalLayer.MapInitListener {
    }

    private static final long ANIMATION_DURATION = 300;

    private final Matrix outMatrix = new Matrix();
    private final VisionGlobalLayer globalLayer = new VisionGlobalLayer();
    private HistoryPathLayer historyLayer = new HistoryPathLayer();
    private final PathLayer pathLayer = new PathLayer();
    private final PointBitmapLayer pileLayer = new PointBitmapLayer();
    private final RecyclingPointBitmapLayer initPointLayer = new RecyclingPointBitmapLayer();
    private final BitmapOverlay currentLayer = new BitmapOverlay();
    private float radius;
    private Path historyPath;
    private String historyColor;
    private Float historyWidth;

    public VisionMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MapOverlay[] layers() {
        return new MapOverlay[]{globalLayer, historyLayer, pathLayer, pileLayer, initPointLayer, currentLayer};
    }

    public void setMapInitListener(MapInitListener listener) {
        historyLayer = new HistoryPathLayer(listener);
        historyLayer.setScale(radius);
        if (historyPath != null) {
            historyLayer.setPath(historyPath);
        }
        if (historyColor != null) {
            historyLayer.setColor(historyColor);
        }
        if (historyWidth != null) {
            historyLayer.setLineWidth(historyWidth);
        }
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        for (MapOverlay layer : layers()) {
            layer.setScale(radius);
        }
        invalidate();
    }

    public float getPreScale() {
        float[] values = new float[9];
        outMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public Matrix getOutMatrix() {
        return outMatrix;
    }

    /**
     * 地图坐标 -> 视图坐标
     */
    public PointF calculateInView(PointF point) {
        float[] xy = {point.x * radius, point.y * radius};
        outMatrix.mapPoints(xy);
        return new PointF(xy[0], xy[1]);
    }

    /**
     * 视图坐标 -> 地图坐标
     */
    public PointF calculateXYInMap(PointF point) {
        Matrix inverse = new Matrix();
        outMatrix.invert(inverse);
        float[] xy = {point.x, point.y};
        inverse.mapPoints(xy);
        return radius == 0 ? new PointF(xy[0], xy[1]) : new PointF(xy[0] / radius, xy[1] / radius);
    }

    public void resetMatrix(MatrixAnimator.AnimationListener listener) {
        animateToMatrix(new Matrix(), listener);
    }

    public void animateToMatrix(Matrix target, final MatrixAnimator.AnimationListener listener) {
        MatrixAnimator.animate(outMatrix, target, ANIMATION_DURATION, new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationUpdate(Matrix matrix) {
                outMatrix.set(matrix);
                invalidate();
                listener.onAnimationUpdate(matrix);
            }

            @Override
            public void onAnimationEnd() {
                listener.onAnimationEnd();
            }
        });
    }

    public void setGlobalData(List<PointInfo> points) {
        globalLayer.setPoints(points);
        invalidate();
    }

    public void setHistoryPath(Path path) {
        historyPath = path;
        historyLayer.setPath(path);
        invalidate();
    }

    public void setHistoryColor(String color) {
        historyColor = color;
        historyLayer.setColor(color);
        invalidate();
    }

    public void setHistoryWidth(float width) {
        historyWidth = width;
        historyLayer.setLineWidth(width);
        invalidate();
    }

    public void setPathWidth(float width) {
        pathLayer.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 机器人路径；机器人图标在路径的最后一点
     */
    public void setPathList(List<PointInfo> points) {
        pathLayer.setPathList(points);
        currentLayer.setPoint(points == null || points.isEmpty() ? null : points.get(points.size() - 1));
        invalidate();
    }

    public void setCurrentIcon(Bitmap bitmap) {
        currentLayer.setBitmap(bitmap);
        invalidate();
    }

    public void setPileIcon(Bitmap bitmap) {
        pileLayer.setBitmap(bitmap);
        invalidate();
    }

    public void setPilePosition(PointF point) {
        pileLayer.setPoint(point);
        invalidate();
    }

    public void setInitPointPosition(PointF point) {
        initPointLayer.setPoint(point);
        invalidate();
    }

    public void setInitPointIcon(Bitmap bitmap) {
        initPointLayer.setBitmap(bitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MapOverlay layer : layers()) {
            layer.draw(canvas, outMatrix);
        }
    }
}

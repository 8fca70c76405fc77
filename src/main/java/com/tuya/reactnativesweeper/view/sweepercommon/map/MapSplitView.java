package com.tuya.reactnativesweeper.view.sweepercommon.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tuya.reactnativesweeper.bean.IconInfoBean;
import com.tuya.reactnativesweeper.bean.MapSplitData;

import unnamed.MapSplitHelper;

/**
 * 区域分割层，盖在地图上：单击选中区域（显示图标），拖动划分割线；
 * 划线与区域边界交点不足两个时 MapSplitHelper 清空划线
 */
public class MapSplitView extends View implements IMapSplitView {

    private final MapSplitHelper splitHelper;
    private final Matrix mapMatrix = new Matrix();
    private final Paint linePaint = new Paint();
    private final Paint pointPaint = new Paint();
    private final int touchSlop;

    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public MapSplitView(Context context) {
        this(context, null);
    }

    public MapSplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        splitHelper = new MapSplitHelper(context, this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2);
        pointPaint.setColor(Color.RED);
        pointPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setSplitLine(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public Matrix getMapMatrix() {
        return mapMatrix;
    }

    /**
     * 分割数据（类型取自 SweeperMapStateManager）
     */
    public MapSplitData getSplitData() {
        return splitHelper.buildSplitData();
    }

    public MapSplitHelper getSplitHelper() {
        return splitHelper;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                splitHelper.clear();
                setSplitLine(x, y, x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                endX = x;
                endY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                endX = x;
                endY = y;
                if (Math.hypot(endX - startX, endY - startY) < touchSlop) {
                    // 单击：选中区域
                    setSplitLine(0, 0, 0, 0);
                    splitHelper.showIcon(new PointF(x, y));
                } else {
                    // 划线：计算分割点
                    splitHelper.updateSplit(startX, startY, endX, endY);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startX != endX || startY != endY) {
            canvas.drawLine(startX, startY, endX, endY, linePaint);
        }
        for (PointF point : splitHelper.getSplitPoints()) {
            canvas.drawCircle(point.x, point.y, 3, pointPaint);
        }
        for (IconInfoBean icon : splitHelper.getIcons()) {
            Bitmap bitmap = icon.getBitmap();
            if (!icon.isShowing() || bitmap == null) {
                continue;
            }
            float[] xy = {icon.getLocation().x, icon.getLocation().y};
            mapMatrix.mapPoints(xy);
            canvas.drawBitmap(bitmap, xy[0] - bitmap.getWidth() / 2f, xy[1] - bitmap.getHeight() / 2f, null);
        }
    }
}

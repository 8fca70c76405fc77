package com.tuya.smart.rnplugin.tyrctcurvechartview.curveLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 体温曲线：X 轴标题、各点的取值与连线；取值的颜色按正常、低烧、高烧区分，非数字的点用其它颜色
 */
public class CurveLineChart extends View {
    private Paint xTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pointTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float yAxisFontSize;
    private int width;
    private int height;
    private String[] xItems;
    private String[] yItems;
    private String[] points;
    private int xIntervalNum = 1;
    private boolean centigrade = true;
    private int normalTextColor = Color.GRAY;
    private int lowFeverTextColor = Color.rgb(255, 160, 0);
    private int highFeverTextColor = Color.RED;
    private int otherTextColor = Color.LTGRAY;

    public CurveLineChart(Context context) {
        this(context, null);
    }

    public CurveLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        xTextPaint.setColor(Color.GRAY);
        xTextPaint.setTextSize(12 * sp);
        pointTextPaint.setTextSize(12 * sp);
        yAxisFontSize = 12 * sp;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.BLUE);
    }

    public void setHeight(int height) {
        this.height = height;
        requestLayout();
    }

    public void setWidth(int width) {
        this.width = width;
        requestLayout();
    }

    public void setYAxisFontSize(float size) {
        this.yAxisFontSize = size;
        invalidate();
    }

    public void setXItem(String[] items) {
        this.xItems = items;
        invalidate();
    }

    public void setYItem(String[] items) {
        this.yItems = items;
        invalidate();
    }

    public void setXAxisTextColor(int color) {
        xTextPaint.setColor(color);
        invalidate();
    }

    public void setXAxisFontSize(float size) {
        xTextPaint.setTextSize(size);
        invalidate();
    }

    public void setPointColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setPoints(String[] points) {
        this.points = points;
        invalidate();
    }

    public void setPointFontSize(float size) {
        pointTextPaint.setTextSize(size);
        invalidate();
    }

    /** 每隔几个 X 坐标显示一个标题 */
    public void setxIntervalNum(int num) {
        this.xIntervalNum = Math.max(1, num);
        invalidate();
    }

    public void setIsentigrade(boolean centigrade) {
        this.centigrade = centigrade;
        invalidate();
    }

    public void setmPointNormalTextColor(int color) {
        this.normalTextColor = color;
        invalidate();
    }

    public void setmPointLowFeverTextColor(int color) {
        this.lowFeverTextColor = color;
        invalidate();
    }

    public void setmPointHighFeverTextColor(int color) {
        this.highFeverTextColor = color;
        invalidate();
    }

    public void setmPointOtherTextColor(int color) {
        this.otherTextColor = color;
        invalidate();
    }

    /** 某个点取值的文字颜色 */
    public int getPointTextColor(int index) {
        switch (TempRange.levelOf(points[index], centigrade)) {
            case TempRange.HIGH_FEVER:
                return highFeverTextColor;
            case TempRange.LOW_FEVER:
                return lowFeverTextColor;
            case TempRange.NORMAL:
                return normalTextColor;
            default:
                return otherTextColor;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width > 0 ? width : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                height > 0 ? height : getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = xItems != null ? xItems.length : 0;
        if (count == 0) {
            return;
        }
        float itemWidth = (float) getWidth() / count;
        // X 轴标题在最下面，曲线区和 Y 轴一样留出上下边距
        float chartHeight = getHeight() - xTextPaint.getTextSize() * 1.5f;
        for (int i = 0; i < count; i += xIntervalNum) {
            float x = itemWidth * i + itemWidth / 2 - xTextPaint.measureText(xItems[i]) / 2;
            canvas.drawText(xItems[i], x, getHeight() - xTextPaint.getTextSize() / 3, xTextPaint);
        }
        if (points == null || yItems == null) {
            return;
        }
        Path path = new Path();
        boolean started = false;
        for (int i = 0; i < points.length && i < count; i++) {
            float cx = itemWidth * i + itemWidth / 2;
            if (TempRange.levelOf(points[i], centigrade) == TempRange.OTHER) {
                continue;
            }
            float cy = TempRange.yOf(Float.parseFloat(points[i]), yItems, (int) chartHeight, yAxisFontSize);
            if (started) {
                path.lineTo(cx, cy);
            } else {
                path.moveTo(cx, cy);
                started = true;
            }
            pointTextPaint.setColor(getPointTextColor(i));
            canvas.drawText(points[i], cx - pointTextPaint.measureText(points[i]) / 2, cy - pointTextPaint.getTextSize() / 2, pointTextPaint);
        }
        canvas.drawPath(path, linePaint);
    }
}

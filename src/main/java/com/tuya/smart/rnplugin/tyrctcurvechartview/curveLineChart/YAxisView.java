package com.tuya.smart.rnplugin.tyrctcurvechartview.curveLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 体温曲线的 Y 轴：刻度文字，以及正常、低烧、高烧三段底色
 */
public class YAxisView extends View {
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint areaPaint = new Paint();
    private String[] yItems;
    private int height;
    private boolean centigrade = true;
    private int normalColor = Color.GREEN;
    private int lowFeverColor = Color.YELLOW;
    private int highFeverColor = Color.RED;
    private float normalOpacity = 0.1f;
    private float lowFeverOpacity = 0.1f;
    private float highFeverOpacity = 0.1f;

    public YAxisView(Context context) {
        this(context, null);
    }

    public YAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setHeight(int height) {
        this.height = height;
        requestLayout();
    }

    public void setYAxisTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setYAxisFontSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setYItem(String[] items) {
        this.yItems = items;
        invalidate();
    }

    public void setIsentigrade(boolean centigrade) {
        this.centigrade = centigrade;
        invalidate();
    }

    public void setNormalTempAreaColor(int color) {
        this.normalColor = color;
        invalidate();
    }

    public void setLowFeverTempAreaColor(int color) {
        this.lowFeverColor = color;
        invalidate();
    }

    public void setHighFeverTempAreaColor(int color) {
        this.highFeverColor = color;
        invalidate();
    }

    public void setNormalTempColorOpacity(float opacity) {
        this.normalOpacity = opacity;
        invalidate();
    }

    public void setLowFeverColorOpacity(float opacity) {
        this.lowFeverOpacity = opacity;
        invalidate();
    }

    public void setHighFeverColorOpacity(float opacity) {
        this.highFeverOpacity = opacity;
        invalidate();
    }

    public int getAreaColor(int level) {
        switch (level) {
            case TempRange.HIGH_FEVER:
                return withAlpha(highFeverColor, highFeverOpacity);
            case TempRange.LOW_FEVER:
                return withAlpha(lowFeverColor, lowFeverOpacity);
            default:
                return withAlpha(normalColor, normalOpacity);
        }
    }

    private static int withAlpha(int color, float opacity) {
        return Color.argb(Math.round(255 * opacity), Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (textPaint.measureText("000.0") + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                height > 0 ? height : getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (yItems == null || yItems.length < 2) {
            return;
        }
        int h = getHeight();
        float padding = textPaint.getTextSize();
        float top = padding;
        float highY = TempRange.yOf(TempRange.highFever(centigrade), yItems, h, padding);
        float lowY = TempRange.yOf(TempRange.lowFever(centigrade), yItems, h, padding);
        float bottom = h - padding;
        areaPaint.setColor(getAreaColor(TempRange.HIGH_FEVER));
        canvas.drawRect(0, top, getWidth(), highY, areaPaint);
        areaPaint.setColor(getAreaColor(TempRange.LOW_FEVER));
        canvas.drawRect(0, highY, getWidth(), lowY, areaPaint);
        areaPaint.setColor(getAreaColor(TempRange.NORMAL));
        canvas.drawRect(0, lowY, getWidth(), bottom, areaPaint);
        for (String item : yItems) {
            float y = TempRange.yOf(Float.parseFloat(item), yItems, h, padding);
            canvas.drawText(item, getPaddingLeft(), y + textPaint.getTextSize() / 3, textPaint);
        }
    }
}

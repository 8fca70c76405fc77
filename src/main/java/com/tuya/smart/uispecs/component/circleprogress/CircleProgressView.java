package com.tuya.smart.uispecs.component.circleprogress;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：外圈底色、进度弧和中间的百分比文字，进度可按时长动画变化
 */
public class CircleProgressView extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private float contourSize = 1;
    private float currentValue;
    private float maxValue = 100;
    private TimeInterpolator valueInterpolator;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        contourPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValueInterpolator(TimeInterpolator interpolator) {
        valueInterpolator = interpolator;
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setBarWidth(int width) {
        barPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRimWidth(int width) {
        rimPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
        invalidate();
    }

    public void setRimShader(Shader shader) {
        rimPaint.setShader(shader);
        invalidate();
    }

    public void setContourSize(float size) {
        contourSize = size;
        contourPaint.setStrokeWidth(size);
        invalidate();
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public float getCurrentValue() {
        return currentValue;
    }

    /** 直接设置进度，停止正在进行的动画 */
    public void setValue(float value) {
        if (animator != null) {
            animator.cancel();
        }
        currentValue = Math.min(value, maxValue);
        invalidate();
    }

    /** 从当前进度动画到 value */
    public void setValueAnimated(float value, long duration) {
        setValueAnimated(currentValue, value, duration);
    }

    /** 从 from 动画到 to */
    public void setValueAnimated(float from, float to, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, Math.min(to, maxValue));
        animator.setDuration(duration);
        if (valueInterpolator != null) {
            animator.setInterpolator(valueInterpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(rimPaint.getStrokeWidth(), barPaint.getStrokeWidth());
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        circleBounds.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
        if (contourSize > 0) {
            canvas.drawArc(circleBounds, 0, 360, false, contourPaint);
        }
        canvas.drawArc(circleBounds, -90, 360 * currentValue / maxValue, false, barPaint);
        String text = Math.round(currentValue) + "%";
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}

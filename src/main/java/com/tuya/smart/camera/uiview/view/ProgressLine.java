package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度条：共 sum 段，已到第 target 段
 */
public class ProgressLine extends View {

    private final Paint paint = new Paint();
    private int sum;
    private int target;

    public ProgressLine(Context context) {
        super(context);
    }

    public ProgressLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSum(int sum) {
        this.sum = sum;
        invalidate();
    }

    public void setTarget(int target) {
        this.target = target;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (sum > 0) {
            paint.setColor(Color.rgb(0xFF, 0x59, 0x28));
            canvas.drawRect(0, 0, getWidth() * Math.min(target, sum) / (float) sum, getHeight(), paint);
        }
    }
}

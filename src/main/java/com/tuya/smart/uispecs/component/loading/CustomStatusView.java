package com.tuya.smart.uispecs.component.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 提示框中的状态图标：显示后画出一个圆圈和感叹号
 */
public class CustomStatusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showing;

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFFFFFFFF);
    }

    public void showStatus() {
        showing = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showing) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - 4;
        canvas.drawCircle(cx, cy, r, paint);
        canvas.drawLine(cx, cy - r / 2, cx, cy + r / 6, paint);
        canvas.drawPoint(cx, cy + r / 2, paint);
    }
}

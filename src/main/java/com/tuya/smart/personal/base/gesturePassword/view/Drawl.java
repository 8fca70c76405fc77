package com.tuya.smart.personal.base.gesturePassword.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.GestureNode;

/**
 * 手势密码的连线层：手指划过的点依次连起来，抬起时把经过的点的数字作为密码交给回调
 */
public class Drawl extends View {

    public interface GestureCallBack {
        void onGestureCodeInput(String inputCode);
    }

    private final List<GestureNode> nodes;
    private final List<GestureNode> passed = new ArrayList<>();
    private final GestureCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fingerX = -1;
    private float fingerY = -1;

    public Drawl(Context context, List<GestureNode> nodes, GestureCallBack callBack) {
        super(context);
        this.nodes = nodes;
        this.callBack = callBack;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.parseColor("#FF5A28"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                reset();
            case MotionEvent.ACTION_MOVE:
                fingerX = event.getX();
                fingerY = event.getY();
                for (GestureNode node : nodes) {
                    if (node.contains(fingerX, fingerY) && !passed.contains(node)) {
                        passed.add(node);
                        node.getImage().setSelected(true);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                fingerX = -1;
                invalidate();
                if (!passed.isEmpty() && callBack != null) {
                    StringBuilder code = new StringBuilder();
                    for (GestureNode node : passed) {
                        code.append(node.getNum());
                    }
                    callBack.onGestureCodeInput(code.toString());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < passed.size(); i++) {
            canvas.drawLine(passed.get(i - 1).getCenterX(), passed.get(i - 1).getCenterY(),
                    passed.get(i).getCenterX(), passed.get(i).getCenterY(), paint);
        }
        if (fingerX >= 0 && !passed.isEmpty()) {
            GestureNode last = passed.get(passed.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), fingerX, fingerY, paint);
        }
    }

    /** 清掉连线，重新输入 */
    public void reset() {
        for (GestureNode node : passed) {
            node.getImage().setSelected(false);
        }
        passed.clear();
        paint.setColor(Color.parseColor("#FF5A28"));
        invalidate();
    }

    /** 密码不对：连线变红 */
    public void showError() {
        paint.setColor(Color.RED);
        invalidate();
    }
}

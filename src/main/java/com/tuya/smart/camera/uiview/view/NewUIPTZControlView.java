package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 云台方向盘：按住上下左右转动，抬起停止
 */
public class NewUIPTZControlView extends View {

    public interface OnPTZTouchLisenter {
        void onLeft();

        void onRight();

        void onUp();

        void onDown();

        void onTouchEventUp();
    }

    private OnPTZTouchLisenter listener;

    public NewUIPTZControlView(Context context) {
        super(context);
    }

    public NewUIPTZControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPTZTouchLisenter(OnPTZTouchLisenter listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按在哪个方向：以中心为原点，看横向还是纵向偏得多
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        listener.onLeft();
                    } else {
                        listener.onRight();
                    }
                } else if (dy < 0) {
                    listener.onUp();
                } else {
                    listener.onDown();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onTouchEventUp();
                break;
            default:
                break;
        }
        return true;
    }
}

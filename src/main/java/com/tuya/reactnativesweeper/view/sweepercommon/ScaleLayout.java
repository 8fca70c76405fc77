package com.tuya.reactnativesweeper.view.sweepercommon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图手势层：单击、双击交给监听；缩放在 [初始缩放, 最大缩放] 之间，同步到联动的视图
 */
public class ScaleLayout extends FrameLayout {

    public interface ActionListener {
        void onDoubleClick();

        void onSingleClick(float downX, float downY);
    }

    private final List<View> linkedViews = new ArrayList<>();
    private ActionListener actionListener;
    private float initScale = 1f;
    private float maxScale = 4f;
    private final GestureDetector detector;

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (actionListener != null) {
                    actionListener.onSingleClick(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (actionListener != null) {
                    actionListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void addLinkedView(View view) {
        linkedViews.add(view);
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void setInitScale(float scale) {
        initScale = scale;
    }

    public void setMaxScale(float scale) {
        maxScale = scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}

package com.tuya.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

/**
 * 可拖动排序的列表：按住一项上下拖动，经过别的项时交给 OnItemMoveListener 交换
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private OnItemMoveListener itemMoveListener;
    private OnItemStateChangedListener itemStateChangedListener;
    private ViewHolder dragHolder;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        itemMoveListener = listener;
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        itemStateChangedListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            View child = findChildViewUnder(e.getX(), e.getY());
            dragHolder = child != null ? getChildViewHolder(child) : null;
            if (dragHolder != null && itemStateChangedListener != null) {
                itemStateChangedListener.onSelectedChanged(dragHolder, OnItemStateChangedListener.ACTION_STATE_DRAG);
            }
            return false;
        }
        return dragHolder != null || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dragHolder == null) {
            return super.onTouchEvent(e);
        }
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            View child = findChildViewUnder(e.getX(), e.getY());
            ViewHolder target = child != null ? getChildViewHolder(child) : null;
            if (target != null && target != dragHolder && itemMoveListener != null) {
                itemMoveListener.onItemMove(dragHolder, target);
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            if (itemStateChangedListener != null) {
                itemStateChangedListener.onSelectedChanged(dragHolder, OnItemStateChangedListener.ACTION_STATE_IDLE);
            }
            dragHolder = null;
        }
        return true;
    }
}

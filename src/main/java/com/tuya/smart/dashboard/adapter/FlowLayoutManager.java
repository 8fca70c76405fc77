package com.tuya.smart.dashboard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 看板项从左到右排开，放不下时换行
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private boolean autoMeasure = true;

    /** 是否按内容自动测量 */
    public void setAutoMeasure(boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // 按给定宽度排行，高度为各行之和
        int width = chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), 0);
        setMeasuredDimension(width, chooseSize(heightSpec, layoutRows(recycler, width, false), 0));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        layoutRows(recycler, getWidth(), true);
    }

    /** 在 width 宽内排开各项（layout 为 false 时只测量），返回内容高度 */
    private int layoutRows(RecyclerView.Recycler recycler, int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int right = width - getPaddingRight();
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            if (layout) {
                addView(child);
            }
            // 测量时 RecyclerView 还没有宽高：宽在 width 内，高按内容
            measureChildWithMargins(child, getWidth() - width, 0);
            child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                layoutDecorated(child, x, y, x + w, y + h);
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        return y + lineHeight + getPaddingBottom();
    }
}

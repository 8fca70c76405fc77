package com.tuya.smart.ipc.camera.multipanel.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 多画面的分页网格：横向两行，每页四格（两列），GridSnapHelper 按页对齐
 */
public class MultiGridLayoutManager extends GridLayoutManager {

    private static final int PAGE_SIZE = 4;

    public MultiGridLayoutManager(Context context) {
        super(context, 2, HORIZONTAL, false);
    }

    // 对齐到 position 所在页的第一列还要滚动的距离
    public int[] getSnapDistance(int position) {
        int[] out = new int[2];
        View first = findViewByPosition(position / PAGE_SIZE * PAGE_SIZE);
        if (first != null) {
            out[0] = getDecoratedLeft(first) - getPaddingLeft();
        }
        return out;
    }

    // 露出最多的一页的第一格
    public View getSnapView() {
        int position = findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = findFirstVisibleItemPosition();
        }
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        return findViewByPosition(position);
    }

    public int getNextPagePosition() {
        int first = findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return Math.min(getItemCount() - 1, (first / PAGE_SIZE + 1) * PAGE_SIZE);
    }

    public int getPreviousPagePosition() {
        int last = findLastVisibleItemPosition();
        if (last == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return Math.max(0, (last / PAGE_SIZE - 1) * PAGE_SIZE);
    }
}

package com.tuya.smart.camera.uiview.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * 横向列表滑动后停在一项的开头
 */
public class GallerySnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return new int[]{targetView.getLeft(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snap = null;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (snap == null || Math.abs(child.getLeft()) < Math.abs(snap.getLeft())) {
                snap = child;
            }
        }
        return snap;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View snap = findSnapView(layoutManager);
        if (snap == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = layoutManager.getPosition(snap);
        return velocityX > 0 ? position + 1 : position;
    }
}

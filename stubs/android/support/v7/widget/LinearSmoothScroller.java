// Stand-in for the support library's LinearSmoothScroller: scrolls a target item to the start of the list at a speed set per pixel.
package android.support.v7.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    private static final float MILLISECONDS_PER_INCH = 25f;

    private final float mMillisecondsPerPx;

    public LinearSmoothScroller(Context context) {
        mMillisecondsPerPx = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * mMillisecondsPerPx);
    }

    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case SNAP_TO_START:
                return boxStart - viewStart;
            case SNAP_TO_END:
                return boxEnd - viewEnd;
            case SNAP_TO_ANY:
                int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                return 0;
            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
    }

    @Override
    protected int[] calculateDistanceToTarget(View targetView) {
        RecyclerView.LayoutManager lm = getLayoutManager();
        int[] out = new int[2];
        if (lm.canScrollHorizontally()) {
            int boxStart = lm.getPaddingLeft() + lm.mRecyclerView.getScrollX();
            int boxEnd = lm.mRecyclerView.getScrollX() + lm.getWidth() - lm.getPaddingRight();
            out[0] = -calculateDtToFit(lm.getDecoratedLeft(targetView), lm.getDecoratedRight(targetView),
                    boxStart, boxEnd, getHorizontalSnapPreference());
        }
        if (lm.canScrollVertically()) {
            int boxStart = lm.getPaddingTop() + lm.mRecyclerView.getScrollY();
            int boxEnd = lm.mRecyclerView.getScrollY() + lm.getHeight() - lm.getPaddingBottom();
            out[1] = -calculateDtToFit(lm.getDecoratedTop(targetView), lm.getDecoratedBottom(targetView),
                    boxStart, boxEnd, getVerticalSnapPreference());
        }
        return out;
    }
}

// Stand-in for the support library's LinearLayoutManager: measures and places every item in a vertical or horizontal list (rows of spans for the grid subclass) and scrolls it.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    int mOrientation = VERTICAL;
    private boolean mReverseLayout;
    private boolean mStackFromEnd;
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;
    private int mPendingScrollOffset = INVALID_OFFSET;
    // Total size of the items along the scrolling axis, padding included.
    private int mContentMain;
    private boolean mFirstLayout = true;
    // Main-axis spec of the last measure pass, reused when items are placed.
    private int mLastMainSize = -1;
    private int mLastMainMode = View.MeasureSpec.EXACTLY;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("orientation".equals(name)) {
                    setOrientation(attrs.getAttributeIntValue(i, VERTICAL));
                } else if ("reverseLayout".equals(name)) {
                    setReverseLayout(attrs.getAttributeBooleanValue(i, false));
                } else if ("stackFromEnd".equals(name)) {
                    setStackFromEnd(attrs.getAttributeBooleanValue(i, false));
                }
            }
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        if (reverseLayout != mReverseLayout) {
            mReverseLayout = reverseLayout;
            requestLayout();
        }
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        if (stackFromEnd != mStackFromEnd) {
            mStackFromEnd = stackFromEnd;
            requestLayout();
        }
    }

    public boolean getStackFromEnd() {
        return mStackFromEnd;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    // ---- spans: one per row here, GridLayoutManager overrides ----

    int getSpanCountInternal() {
        return 1;
    }

    int getSpanSizeInternal(int position) {
        return 1;
    }

    void onSpanAssigned(View child, int spanIndex, int spanSize) {
    }

    // ---- measuring and placing ----

    private boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    private int mainPadding(RecyclerView rv) {
        return isVertical() ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
    }

    private int crossPadding(RecyclerView rv) {
        return isVertical() ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
    }

    private int itemMainExtras(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        return isVertical() ? insets.top + insets.bottom + lp.topMargin + lp.bottomMargin
                : insets.left + insets.right + lp.leftMargin + lp.rightMargin;
    }

    private int itemCrossExtras(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        return isVertical() ? insets.left + insets.right + lp.leftMargin + lp.rightMargin
                : insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
    }

    private int measuredMain(View child) {
        return (isVertical() ? child.getMeasuredHeight() : child.getMeasuredWidth()) + itemMainExtras(child);
    }

    private int measuredCross(View child) {
        return (isVertical() ? child.getMeasuredWidth() : child.getMeasuredHeight()) + itemCrossExtras(child);
    }

    private void measureItem(View child, int crossSize, int crossMode, int mainSize, int mainMode) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int crossDim = isVertical() ? lp.width : lp.height;
        int mainDim = isVertical() ? lp.height : lp.width;
        int crossSpec = getChildMeasureSpec(crossSize, crossMode, itemCrossExtras(child), crossDim, false);
        int mainSpec = getChildMeasureSpec(mainSize, mainMode, itemMainExtras(child), mainDim, true);
        if (isVertical()) {
            child.measure(crossSpec, mainSpec);
        } else {
            child.measure(mainSpec, crossSpec);
        }
    }

    // Measures every item; returns {content main size, content cross size} without padding.
    private int[] measureItems(int crossSize, int crossMode, int mainSize, int mainMode) {
        RecyclerView rv = mRecyclerView;
        int count = rv.mHolders.size();
        int spanCount = Math.max(1, getSpanCountInternal());
        boolean crossKnown = crossMode != View.MeasureSpec.UNSPECIFIED;
        int spanWidth = crossKnown ? crossSize / spanCount : 0;
        int mainTotal = 0;
        int crossMax = 0;
        int position = 0;
        while (position < count) {
            int rowStart = position;
            int used = 0;
            int rowMain = 0;
            while (position < count) {
                int spanSize = Math.max(1, Math.min(spanCount, getSpanSizeInternal(position)));
                if (used + spanSize > spanCount && position > rowStart) {
                    break;
                }
                View child = rv.mHolders.get(position).itemView;
                onSpanAssigned(child, used, spanSize);
                rv.getItemDecorInsetsForChild(child);
                if (spanCount == 1) {
                    measureItem(child, crossSize, crossMode, mainSize, mainMode);
                } else {
                    int itemCross = crossKnown ? spanWidth * spanSize : 0;
                    measureItem(child, itemCross, crossKnown ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED,
                            mainSize, mainMode);
                }
                if (child.getVisibility() != View.GONE) {
                    rowMain = Math.max(rowMain, measuredMain(child));
                    crossMax = Math.max(crossMax, spanCount == 1 ? measuredCross(child)
                            : measuredCross(child) * spanCount / spanSize);
                }
                used += spanSize;
                position++;
            }
            if (spanCount > 1) {
                // Items that fill their row's height are measured again to the row's size.
                for (int i = rowStart; i < position; i++) {
                    View child = rv.mHolders.get(i).itemView;
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int mainDim = isVertical() ? lp.height : lp.width;
                    if (mainDim == ViewGroup.LayoutParams.MATCH_PARENT && child.getVisibility() != View.GONE) {
                        int spanSize = Math.max(1, Math.min(spanCount, getSpanSizeInternal(i)));
                        int itemCross = crossKnown ? spanWidth * spanSize : measuredCross(child);
                        int crossSpec = View.MeasureSpec.makeMeasureSpec(
                                Math.max(0, itemCross - itemCrossExtras(child)), View.MeasureSpec.EXACTLY);
                        int mainSpec = View.MeasureSpec.makeMeasureSpec(
                                Math.max(0, rowMain - itemMainExtras(child)), View.MeasureSpec.EXACTLY);
                        if (isVertical()) {
                            child.measure(crossSpec, mainSpec);
                        } else {
                            child.measure(mainSpec, crossSpec);
                        }
                    }
                }
            }
            mainTotal += rowMain;
        }
        return new int[]{mainTotal, crossMax};
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        RecyclerView rv = mRecyclerView;
        int crossSpec = isVertical() ? widthSpec : heightSpec;
        int mainSpec = isVertical() ? heightSpec : widthSpec;
        int crossMode = View.MeasureSpec.getMode(crossSpec);
        int crossSize = Math.max(0, View.MeasureSpec.getSize(crossSpec) - crossPadding(rv));
        int mainMode = View.MeasureSpec.getMode(mainSpec);
        int mainSize = Math.max(0, View.MeasureSpec.getSize(mainSpec) - mainPadding(rv));
        mLastMainSize = mainSize;
        mLastMainMode = mainMode;
        int[] content = measureItems(crossSize, crossMode, mainSize, mainMode);
        int main = chooseSize(mainSpec, content[0] + mainPadding(rv), isVertical() ? rv.getMinimumHeight() : rv.getMinimumWidth());
        int cross = chooseSize(crossSpec, content[1] + crossPadding(rv), isVertical() ? rv.getMinimumWidth() : rv.getMinimumHeight());
        if (isVertical()) {
            setMeasuredDimension(cross, main);
        } else {
            setMeasuredDimension(main, cross);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        RecyclerView rv = mRecyclerView;
        int count = rv.mHolders.size();
        int width = rv.getWidth();
        int height = rv.getHeight();
        int crossAvailable = Math.max(0, (isVertical() ? width : height) - crossPadding(rv));
        int mainAvailable = Math.max(0, (isVertical() ? height : width) - mainPadding(rv));
        int spanCount = Math.max(1, getSpanCountInternal());
        int spanWidth = crossAvailable / spanCount;
        // A parent may have given another size than measured: measure again at the final cross size.
        int mainSpecSize = mLastMainSize >= 0 ? mLastMainSize : mainAvailable;
        int[] content = measureItems(crossAvailable, View.MeasureSpec.EXACTLY, mainSpecSize, mLastMainMode);
        int oldCurrent = isVertical() ? rv.getScrollY() : rv.getScrollX();
        int oldDistanceFromEnd = mFirstLayout ? 0 : Math.max(0, maxScroll() - oldCurrent);
        int contentMain = content[0];
        int extent = Math.max(contentMain, mainAvailable);
        int mainStartPad = isVertical() ? rv.getPaddingTop() : rv.getPaddingLeft();
        int crossStartPad = isVertical() ? rv.getPaddingLeft() : rv.getPaddingTop();
        int cursor = 0;
        int position = 0;
        while (position < count) {
            int rowStart = position;
            int used = 0;
            int rowMain = 0;
            while (position < count) {
                int spanSize = Math.max(1, Math.min(spanCount, getSpanSizeInternal(position)));
                if (used + spanSize > spanCount && position > rowStart) {
                    break;
                }
                View child = rv.mHolders.get(position).itemView;
                if (child.getVisibility() != View.GONE) {
                    rowMain = Math.max(rowMain, measuredMain(child));
                }
                used += spanSize;
                position++;
            }
            used = 0;
            for (int i = rowStart; i < position; i++) {
                View child = rv.mHolders.get(i).itemView;
                int spanSize = Math.max(1, Math.min(spanCount, getSpanSizeInternal(i)));
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                Rect insets = lp.mDecorInsets;
                int childMain = isVertical() ? child.getMeasuredHeight() : child.getMeasuredWidth();
                int childCross = isVertical() ? child.getMeasuredWidth() : child.getMeasuredHeight();
                int mainLead = isVertical() ? insets.top + lp.topMargin : insets.left + lp.leftMargin;
                int crossLead = isVertical() ? insets.left + lp.leftMargin : insets.top + lp.topMargin;
                int itemMainStart;
                if (mReverseLayout) {
                    // Position 0 sits at the far end: rows are mirrored inside the content (or view) extent.
                    int end = mStackFromEnd ? contentMain : extent;
                    itemMainStart = end - cursor - rowMain + mainLead;
                } else {
                    itemMainStart = cursor + mainLead + (mStackFromEnd ? extent - contentMain : 0);
                }
                int itemCrossStart = crossStartPad + used * spanWidth + crossLead;
                int mainPos = mainStartPad + itemMainStart;
                if (isVertical()) {
                    child.layout(itemCrossStart, mainPos, itemCrossStart + childCross, mainPos + childMain);
                } else {
                    child.layout(mainPos, itemCrossStart, mainPos + childMain, itemCrossStart + childCross);
                }
                used += spanSize;
            }
            cursor += rowMain;
        }
        mContentMain = contentMain + mainPadding(rv);
        applyScrollAfterLayout(oldDistanceFromEnd);
        mFirstLayout = false;
    }

    // Lists anchored at their end (reverse or stack-from-end) keep their distance from the end across layouts.
    private void applyScrollAfterLayout(int oldDistanceFromEnd) {
        RecyclerView rv = mRecyclerView;
        int maxScroll = maxScroll();
        int current = isVertical() ? rv.getScrollY() : rv.getScrollX();
        int target = current;
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            View view = findViewByPosition(mPendingScrollPosition);
            if (view != null) {
                int offset = mPendingScrollOffset == INVALID_OFFSET ? 0 : mPendingScrollOffset;
                int start = isVertical() ? getDecoratedTop(view) - rv.getPaddingTop()
                        : getDecoratedLeft(view) - rv.getPaddingLeft();
                target = start - offset;
            }
            mPendingScrollPosition = RecyclerView.NO_POSITION;
            mPendingScrollOffset = INVALID_OFFSET;
        } else if (mReverseLayout != mStackFromEnd) {
            target = maxScroll - oldDistanceFromEnd;
        }
        target = Math.max(0, Math.min(target, maxScroll));
        if (target != current) {
            if (isVertical()) {
                rv.setScrollOffset(rv.getScrollX(), target);
            } else {
                rv.setScrollOffset(target, rv.getScrollY());
            }
        }
    }

    private int maxScroll() {
        RecyclerView rv = mRecyclerView;
        int size = isVertical() ? rv.getHeight() : rv.getWidth();
        return Math.max(0, mContentMain - size);
    }

    // ---- scrolling ----

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mOrientation == HORIZONTAL) {
            return 0;
        }
        return scrollBy(dy);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            return 0;
        }
        return scrollBy(dx);
    }

    private int scrollBy(int delta) {
        RecyclerView rv = mRecyclerView;
        int current = isVertical() ? rv.getScrollY() : rv.getScrollX();
        int target = Math.max(0, Math.min(current + delta, maxScroll()));
        if (target == current) {
            return 0;
        }
        if (isVertical()) {
            rv.setScrollOffset(rv.getScrollX(), target);
        } else {
            rv.setScrollOffset(target, rv.getScrollY());
        }
        return target - current;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, INVALID_OFFSET);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingScrollPosition = position;
        mPendingScrollOffset = offset;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        int firstChildPos = findFirstVisibleItemPosition();
        int direction = (targetPosition < firstChildPos) != mReverseLayout ? -1 : 1;
        return isVertical() ? new PointF(0, direction) : new PointF(direction, 0);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return isVertical() ? mRecyclerView.getScrollY() : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return isVertical() ? mRecyclerView.getHeight() : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return isVertical() ? Math.max(mContentMain, mRecyclerView.getHeight()) : 0;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return isVertical() ? 0 : mRecyclerView.getScrollX();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return isVertical() ? 0 : mRecyclerView.getWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return isVertical() ? 0 : Math.max(mContentMain, mRecyclerView.getWidth());
    }

    // ---- visible positions ----

    private int findVisible(boolean first, boolean completely) {
        RecyclerView rv = mRecyclerView;
        if (rv == null) {
            return RecyclerView.NO_POSITION;
        }
        int viewStart = isVertical() ? rv.getScrollY() + rv.getPaddingTop() : rv.getScrollX() + rv.getPaddingLeft();
        int viewEnd = isVertical() ? rv.getScrollY() + rv.getHeight() - rv.getPaddingBottom()
                : rv.getScrollX() + rv.getWidth() - rv.getPaddingRight();
        int result = RecyclerView.NO_POSITION;
        int count = rv.mHolders.size();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = rv.mHolders.get(i);
            if (holder == null || holder.itemView.getParent() != rv) {
                continue;
            }
            View child = holder.itemView;
            int start = isVertical() ? child.getTop() : child.getLeft();
            int end = isVertical() ? child.getBottom() : child.getRight();
            boolean visible = completely ? start >= viewStart && end <= viewEnd : end > viewStart && start < viewEnd;
            if (visible) {
                if (first) {
                    if (result == RecyclerView.NO_POSITION || i < result) {
                        result = i;
                    }
                } else if (i > result) {
                    result = i;
                }
            }
        }
        return result;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }
}

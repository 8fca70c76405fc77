// Stand-in for the support library's SwipeRefreshLayout: wraps one scrolling child; a pull down past a threshold shows a spinner and calls the refresh listener.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    private static final int DRAG_RATE_PERCENT = 50;
    private static final int TRIGGER_DISTANCE_DP = 64;
    private static final int SPINNER_SIZE_DP = 40;

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private ProgressBar mSpinner;
    private int[] mColors;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mInitialDownY;
    private boolean mIsBeingDragged;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (TRIGGER_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        showSpinner(refreshing);
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = getContext().getColor(colorResIds[i]);
        }
        setColorSchemeColors(colors);
    }

    public void setColorSchemeColors(int... colors) {
        mColors = colors;
        applyColors();
    }

    private void applyColors() {
        if (mSpinner != null && mColors != null && mColors.length > 0) {
            mSpinner.setIndeterminateTintList(ColorStateList.valueOf(mColors[0]));
        }
    }

    private void showSpinner(boolean show) {
        if (show && mSpinner == null) {
            mSpinner = new ProgressBar(getContext());
            mSpinner.setIndeterminate(true);
            int size = (int) (SPINNER_SIZE_DP * getResources().getDisplayMetrics().density);
            LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = size / 2;
            addView(mSpinner, lp);
            applyColors();
        }
        if (mSpinner != null) {
            mSpinner.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                mSpinner.bringToFront();
            }
        }
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mSpinner) {
                return child;
            }
        }
        return null;
    }

    public boolean canChildScrollUp() {
        View target = getTarget();
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mInitialDownY > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mIsBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mInitialDownY > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                float pulled = (ev.getY() - mInitialDownY) * DRAG_RATE_PERCENT / 100f;
                boolean trigger = mIsBeingDragged && pulled > mTriggerDistance;
                mIsBeingDragged = false;
                if (trigger) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                return false;
            default:
                return true;
        }
    }
}

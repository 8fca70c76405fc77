package com.tuya.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

import unnamed.SwipeMenuBridge;
import unnamed.SwipeMenuItemBuilder;

/**
 * 可拖动排序的列表：按住一项上下拖动，经过别的项时交给 OnItemMoveListener 交换
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private OnItemMoveListener itemMoveListener;
    private OnItemStateChangedListener itemStateChangedListener;
    private ViewHolder dragHolder;
    private boolean longPressDragEnabled = true;
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    private float swipeDownX;
    private int swipePosition = -1;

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

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        swipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        swipeMenuItemClickListener = listener;
    }

    /** 打开某一项右侧的菜单：菜单项排在这一项的右端 */
    public void smoothOpenRightMenu(final int adapterPosition) {
        ViewHolder holder = findViewHolderForAdapterPosition(adapterPosition);
        if (swipeMenuCreator == null || holder == null) {
            return;
        }
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        swipeMenuCreator.onCreateMenu(left, right, getAdapter().getItemViewType(adapterPosition));
        if (right.getMenuItems().isEmpty()) {
            return;
        }
        LinearLayout bar = new LinearLayout(getContext());
        final PopupWindow menu = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, holder.itemView.getHeight() > 0
                ? holder.itemView.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int width = 0;
        for (int i = 0; i < right.getMenuItems().size(); i++) {
            SwipeMenuItemBuilder item = right.getMenuItems().get(i);
            final int index = i;
            View view = item.build();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (swipeMenuItemClickListener != null) {
                        swipeMenuItemClickListener.onItemClick(new SwipeMenuBridge(menu, -1, adapterPosition, index));
                    }
                }
            });
            bar.addView(view, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            width += item.getWidth();
        }
        menu.setOutsideTouchable(true);
        menu.showAsDropDown(holder.itemView, holder.itemView.getWidth() - width, -holder.itemView.getHeight());
    }

    // 设了侧滑菜单时，向左滑过一项打开它右侧的菜单
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (swipeMenuCreator != null) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                swipeDownX = e.getX();
                View child = findChildViewUnder(e.getX(), e.getY());
                swipePosition = child != null ? getChildAdapterPosition(child) : -1;
            } else if (e.getAction() == MotionEvent.ACTION_MOVE && swipePosition >= 0
                    && swipeDownX - e.getX() > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2) {
                int position = swipePosition;
                swipePosition = -1;
                smoothOpenRightMenu(position);
            }
        }
        return super.dispatchTouchEvent(e);
    }

    /** 从这一项开始拖动（不用长按时，由按下拖动把手的一项调用） */
    public void startDrag(ViewHolder holder) {
        dragHolder = holder;
        if (itemStateChangedListener != null) {
            itemStateChangedListener.onSelectedChanged(holder, OnItemStateChangedListener.ACTION_STATE_DRAG);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!longPressDragEnabled) {
            return dragHolder != null || super.onInterceptTouchEvent(e);
        }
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

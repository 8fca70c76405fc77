package com.tuya.smart.homepage.view.classic.manager;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 下拉刷新只在标题区完全展开、列表在顶部（或没有数据）时可用
 */
public class SwipeSlideManager {

    public interface OnSwipeRefreshEnable {
        void setSwipeRefreshEnable(boolean swipeEnable);
    }

    public interface OnListStatusListener {
        /** 当前页是否没有数据 */
        boolean isListEmpty();
    }

    private final OnSwipeRefreshEnable refreshEnable;
    private final OnListStatusListener listStatusListener;
    private boolean appBarExpanded = true;
    private boolean listAtTop = true;

    public SwipeSlideManager(View rootView, AppBarLayout appBarLayout, OnSwipeRefreshEnable refreshEnable, OnListStatusListener listStatusListener) {
        this.refreshEnable = refreshEnable;
        this.listStatusListener = listStatusListener;
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                    appBarExpanded = verticalOffset == 0;
                    update();
                }
            });
        }
    }

    /** 给每页列表的滚动监听 */
    public RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                listAtTop = !recyclerView.canScrollVertically(-1);
                update();
            }
        };
    }

    private void update() {
        refreshEnable.setSwipeRefreshEnable(appBarExpanded && (listAtTop || listStatusListener.isListEmpty()));
    }
}

package com.tuya.smart.uispecs.component.recyclerView.swipe;

/**
 * 为某类型的项创建左右侧滑菜单
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}

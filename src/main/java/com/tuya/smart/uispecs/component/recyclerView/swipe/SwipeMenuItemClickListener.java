package com.tuya.smart.uispecs.component.recyclerView.swipe;

import unnamed.SwipeMenuBridge;

/**
 * 侧滑菜单项的点击
 */
public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}

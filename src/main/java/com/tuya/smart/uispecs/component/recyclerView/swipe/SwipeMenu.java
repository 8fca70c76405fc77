package com.tuya.smart.uispecs.component.recyclerView.swipe;

import java.util.ArrayList;
import java.util.List;

import unnamed.SwipeMenuItemBuilder;

/**
 * 一项左右两侧的侧滑菜单之一：菜单项列表
 */
public class SwipeMenu {
    private List<SwipeMenuItemBuilder> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItemBuilder item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItemBuilder> getMenuItems() {
        return menuItems;
    }
}

package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * 设置列表中的一个条目
 */
public interface IDisplayableItem {

    String getKey();

    // 用 payload 更新条目，返回是否有变化
    boolean update(Object[] payloads);
}

package com.tuya.smart.camera.uiview.adapter.item;

/**
 * 设置列表中的一个条目
 */
public interface IDisplayableItem {

    String getKey();
}

package com.tuya.smart.camera.uiview.adapter.item;

/**
 * 分组之间的空白
 */
public class SpaceItem implements IDisplayableItem {

    @Override
    public String getKey() {
        return "ID_SPACE_ITEM";
    }
}

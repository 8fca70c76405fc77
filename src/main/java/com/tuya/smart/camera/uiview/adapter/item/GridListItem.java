package com.tuya.smart.camera.uiview.adapter.item;

import java.util.List;

/**
 * 网格显示的一组第三方控制入口
 */
public class GridListItem implements IDisplayableItem {

    private String key;
    private List<?> list;

    public GridListItem(String key, List<?> list) {
        this.key = key;
        this.list = list;
    }

    @Override
    public String getKey() {
        return key;
    }

    public List<?> getList() {
        return list;
    }
}

package com.tuya.smart.camera.uiview.adapter.item;

/**
 * 带标题、在分组中有位置的条目
 */
public class NormaItem implements IDisplayableItem {

    // 在一组条目中的位置（决定分隔线）
    public enum LOCATE {
        START, MIDDLE, END, SINGLE
    }

    protected String key;
    protected String title;
    protected LOCATE locate = LOCATE.MIDDLE;

    public NormaItem(String key, String title, LOCATE locate) {
        this.key = key;
        this.title = title;
        this.locate = locate;
    }

    @Override
    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public LOCATE getLocate() {
        return locate;
    }

    public void setLocate(LOCATE locate) {
        this.locate = locate;
    }
}

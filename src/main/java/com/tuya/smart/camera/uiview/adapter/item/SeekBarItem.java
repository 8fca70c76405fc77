package com.tuya.smart.camera.uiview.adapter.item;

/**
 * 拖动条条目
 */
public class SeekBarItem implements IDisplayableItem {

    private String key;
    private int progress;

    public SeekBarItem(String key, int progress) {
        this.key = key;
        this.progress = progress;
    }

    @Override
    public String getKey() {
        return key;
    }

    public int getProgress() {
        return progress;
    }
}

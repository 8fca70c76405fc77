package com.tuya.smart.camera.uiview.adapter.item;

/**
 * 文字条目：标题、说明或按钮（type 区分）
 */
public class TextItem implements IDisplayableItem {

    public enum TYPE {
        TEXT, TITLE, THEMED_TITLE, BUTTON
    }

    private String key;
    private String text;
    private TYPE type;

    public TextItem(String key, String text, TYPE type) {
        this.key = key;
        this.text = text;
        this.type = type;
    }

    @Override
    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public TYPE getType() {
        return type;
    }
}

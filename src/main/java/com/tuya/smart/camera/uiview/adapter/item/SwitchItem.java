package com.tuya.smart.camera.uiview.adapter.item;

/**
 * 开关条目
 */
public class SwitchItem extends NormaItem {

    protected boolean checked;

    public SwitchItem(String key, String title, LOCATE locate, boolean checked) {
        super(key, title, locate);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}

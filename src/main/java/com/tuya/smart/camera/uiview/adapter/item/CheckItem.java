package com.tuya.smart.camera.uiview.adapter.item;

/**
 * 单选列表中的一项，可带说明
 */
public class CheckItem extends NormaItem {

    protected String subTitle;
    protected boolean checked;

    public CheckItem(String key, String title, String subTitle, LOCATE locate, boolean checked) {
        super(key, title, locate);
        this.subTitle = subTitle;
        this.checked = checked;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isChecked() {
        return checked;
    }
}

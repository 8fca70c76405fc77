package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * 选图片/图标页：可选的图片地址
 */
public class ContentTypeChooseImageBean extends AbsContentTypeViewBean {
    private String[] imageUris;

    public String[] getImageUris() {
        return imageUris;
    }

    public void setImageUris(String[] imageUris) {
        this.imageUris = imageUris;
    }
}

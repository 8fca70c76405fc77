package com.tuya.smart.homepage.bean;

/**
 * 设备卡片是否展开全部 dp
 */
public class ShowBean {
    private String homeBeanId;
    private boolean shown;

    public String getHomeBeanId() {
        return homeBeanId;
    }

    public void setHomeBeanId(String homeBeanId) {
        this.homeBeanId = homeBeanId;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}

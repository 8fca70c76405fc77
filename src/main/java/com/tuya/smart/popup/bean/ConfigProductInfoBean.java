package com.tuya.smart.popup.bean;

/**
 * 云端产品信息（tuya.m.product.info.get）：名称与图标
 */
public class ConfigProductInfoBean {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

package com.tuya.smart.deviceconfig.base.bean;

/**
 * 产品信息（名称、图标）
 */
public class ProductInfoBean {
    private String name;
    private String icon;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}

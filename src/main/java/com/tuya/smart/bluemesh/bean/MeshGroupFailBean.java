package com.tuya.smart.bluemesh.bean;

/**
 * 加入/移出 Mesh 群组失败的设备
 */
public class MeshGroupFailBean {

    private String name;
    private String iconUrl;
    private String tip;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}

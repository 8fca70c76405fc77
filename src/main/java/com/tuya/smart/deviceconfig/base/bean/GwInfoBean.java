package com.tuya.smart.deviceconfig.base.bean;

import com.tuya.smart.android.hardware.bean.HgwBean;

/**
 * 局域网内搜到的网关：网关信息和它的产品名称、图标
 */
public class GwInfoBean {
    private String id;
    private String name;
    private String icon;
    private HgwBean hgwBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public void setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }
}

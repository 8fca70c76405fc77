package com.tuya.smart.bleconfig.bean;

/**
 * 扫描列表中的一项
 */
public class ScanDevItemBean {
    private String id;
    private boolean bind;

    public ScanDevItemBean(String id, boolean bind) {
        this.id = id;
        this.bind = bind;
    }

    public String getId() {
        return id;
    }

    public boolean isBind() {
        return bind;
    }
}

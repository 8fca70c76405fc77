package com.tuya.smart.luncherwidget.bean;

/**
 * 小组件图标的本地缓存路径
 */
public class IconPathBean {
    public enum STATUS {
        DOWNLOADING,
        DONE
    }

    private String id;
    private String path;
    private STATUS status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }
}

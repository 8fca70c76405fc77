package com.tuya.smart.scenewidget.bean;

/**
 * 小组件图标的本地缓存路径
 */
public class IconPathBean {
    public enum STATUS {
        DOWNLOADING,
        DONE
    }

    private String idMd5;
    private String path;
    private STATUS status;

    public String getIdMd5() {
        return idMd5;
    }

    public void setIdMd5(String idMd5) {
        this.idMd5 = idMd5;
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

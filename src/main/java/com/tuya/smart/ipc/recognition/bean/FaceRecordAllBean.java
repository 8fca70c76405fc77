package com.tuya.smart.ipc.recognition.bean;

import java.io.Serializable;

/**
 * 某个人脸的一条识别记录
 */
public class FaceRecordAllBean implements Serializable {

    private String id;
    private int createTime;
    private String path;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

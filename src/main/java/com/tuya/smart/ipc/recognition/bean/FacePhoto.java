package com.tuya.smart.ipc.recognition.bean;

/**
 * 摄像头拍到、等待确认的人脸
 */
public class FacePhoto {

    private String id;
    private String devName;
    private String scenePath;
    private String facePath;
    private int createTime;
    private Object encryption;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getScenePath() {
        return scenePath;
    }

    public void setScenePath(String scenePath) {
        this.scenePath = scenePath;
    }

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public Object getEncryption() {
        return encryption;
    }

    public void setEncryption(Object encryption) {
        this.encryption = encryption;
    }
}

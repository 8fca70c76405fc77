package com.tuya.smart.ipc.recognition.bean;

/**
 * 家庭里已认识的人脸（熟人）
 */
public class AquaintanceFaceBean {

    private String id;
    private String name;
    private String path;
    private String type;
    private Object encryption;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getEncryption() {
        return encryption;
    }

    public void setEncryption(Object encryption) {
        this.encryption = encryption;
    }
}

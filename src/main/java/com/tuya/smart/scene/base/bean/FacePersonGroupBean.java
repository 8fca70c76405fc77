package com.tuya.smart.scene.base.bean;

public class FacePersonGroupBean {
    // 人员或分组的 id
    private String id;
    private String name;
    // PERSON / GROUP / STRANGER
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

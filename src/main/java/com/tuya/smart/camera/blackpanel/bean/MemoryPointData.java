package com.tuya.smart.camera.blackpanel.bean;

/**
 * 指令里的记忆点 id
 */
public class MemoryPointData {
    private String mpId;

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }
}

package com.tuya.smart.camera.blackpanel.bean;

/**
 * 对一个记忆点的指令（type 3：转到该点）
 */
public class MemoryPointBean {
    private int type;
    private MemoryPointData data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MemoryPointData getData() {
        return data;
    }

    public void setData(MemoryPointData data) {
        this.data = data;
    }
}

package com.tuya.smart.camera.blackpanel.bean;

/**
 * 添加记忆点的指令（type 1）
 */
public class MemoryPointAddRequest {
    private int type;
    private MemoryPointAdd data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MemoryPointAdd getData() {
        return data;
    }

    public void setData(MemoryPointAdd data) {
        this.data = data;
    }

    public static class MemoryPointAdd {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

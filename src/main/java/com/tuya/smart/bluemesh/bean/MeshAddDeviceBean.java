package com.tuya.smart.bluemesh.bean;

/**
 * Mesh 添加弹窗里的一个待添加设备：扫描结果的 json 与添加状态
 */
public class MeshAddDeviceBean {

    private final String data;
    private int status;

    public MeshAddDeviceBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

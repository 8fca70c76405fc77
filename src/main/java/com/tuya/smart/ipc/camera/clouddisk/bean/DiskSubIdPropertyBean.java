package com.tuya.smart.ipc.camera.clouddisk.bean;

/**
 * 云盘的一个通道（NVR 子设备）：节点 id、名字、是否打开、设置失败的错误码
 */
public class DiskSubIdPropertyBean {
    private String nodeId;
    private String name;
    private boolean openStatus;
    private String errorLocalCode;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public String getErrorLocalCode() {
        return errorLocalCode;
    }

    public void setErrorLocalCode(String errorLocalCode) {
        this.errorLocalCode = errorLocalCode;
    }
}

// Stand-in for the vendor SDK's BlueMeshBean: one Bluetooth mesh network of a home (id, name, network code).
package com.tuya.smart.sdk.bean;

public class BlueMeshBean {
    private String meshId;
    private String name;
    private String code;

    public String getMeshId() { return meshId; }
    public void setMeshId(String meshId) { this.meshId = meshId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}

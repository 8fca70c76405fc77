// Stand-in for the vendor SDK's GwDevResp: one device the cloud reports as bound with an activation token.
package com.tuya.smart.interior.config.bean;

public class GwDevResp {
    private String id;
    private String uuid;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}

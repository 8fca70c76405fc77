// Stand-in for the vendor SDK's SceneIdBean: where an action lives in a Zigbee gateway's local scenes.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;

public class SceneIdBean implements Serializable {
    private String gwId;
    private String gid;
    private String sid;

    public String getGwId() { return gwId; }
    public void setGwId(String gwId) { this.gwId = gwId; }
    public String getGid() { return gid; }
    public void setGid(String gid) { this.gid = gid; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
}

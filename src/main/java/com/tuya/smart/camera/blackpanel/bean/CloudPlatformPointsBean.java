package com.tuya.smart.camera.blackpanel.bean;

/**
 * 云台的一个记忆点（云端列表）
 */
public class CloudPlatformPointsBean {
    private String mpId;
    private String name;
    private String pic;

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

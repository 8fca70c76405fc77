// Stand-in for the camera SDK's CameraSDInfoBean: SD-card capacity ("total|video|free") and status.
package com.tuya.smart.camera.devicecontrol.bean;

public class CameraSDInfoBean {
    private String totalSpace;
    private String videoSpace;
    private String freeSpace;
    private String status;

    public String getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(String totalSpace) {
        this.totalSpace = totalSpace;
    }

    public void setVideoSpace(String videoSpace) {
        this.videoSpace = videoSpace;
    }

    public void setFreeSpace(String freeSpace) {
        this.freeSpace = freeSpace;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

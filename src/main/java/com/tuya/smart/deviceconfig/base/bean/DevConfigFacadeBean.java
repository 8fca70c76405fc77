package com.tuya.smart.deviceconfig.base.bean;

/**
 * 配网结果的一台设备：名称、图标，失败时带错误码和原因
 */
public class DevConfigFacadeBean extends DeviceBaseBean {
    private String name;
    private String iconUrl;
    private String failStatus;
    private String errorCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFailStatus() {
        return failStatus;
    }

    public void setFailStatus(String failStatus) {
        this.failStatus = failStatus;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}

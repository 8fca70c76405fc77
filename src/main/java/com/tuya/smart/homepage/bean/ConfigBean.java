package com.tuya.smart.homepage.bean;

/**
 * 首页配置：摄像头预览入口
 */
public class ConfigBean {
    private boolean ipcSwitch;
    private int ipcThreshold;

    public boolean isIpcSwitch() {
        return ipcSwitch;
    }

    public void setIpcSwitch(boolean ipcSwitch) {
        this.ipcSwitch = ipcSwitch;
    }

    public int getIpcThreshold() {
        return ipcThreshold;
    }

    public void setIpcThreshold(int ipcThreshold) {
        this.ipcThreshold = ipcThreshold;
    }
}

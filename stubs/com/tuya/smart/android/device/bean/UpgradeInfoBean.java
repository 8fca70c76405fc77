// Stand-in for the vendor SDK's UpgradeInfoBean: one firmware module of a device, its version and upgrade state.
package com.tuya.smart.android.device.bean;

public class UpgradeInfoBean {
    // upgradeStatus: 0 no new firmware, 1 new firmware available, 2 upgrading, 3 done, 4 failed.
    private int upgradeStatus;
    private int type;
    private String typeDesc;
    private String version;
    private String currentVersion;
    private String desc;
    private String downloadingDesc;
    private String upgradingDesc;
    private int upgradeType;
    private int controlType;
    private int timeout = 120;
    private long fileSize;
    private long firmwareDeployTime;
    private long lastUpgradeTime;

    public int getUpgradeStatus() { return upgradeStatus; }
    public void setUpgradeStatus(int upgradeStatus) { this.upgradeStatus = upgradeStatus; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTypeDesc() { return typeDesc; }
    public void setTypeDesc(String typeDesc) { this.typeDesc = typeDesc; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getCurrentVersion() { return currentVersion; }
    public void setCurrentVersion(String currentVersion) { this.currentVersion = currentVersion; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getDownloadingDesc() { return downloadingDesc; }
    public void setDownloadingDesc(String downloadingDesc) { this.downloadingDesc = downloadingDesc; }
    public String getUpgradingDesc() { return upgradingDesc; }
    public void setUpgradingDesc(String upgradingDesc) { this.upgradingDesc = upgradingDesc; }
    public int getUpgradeType() { return upgradeType; }
    public void setUpgradeType(int upgradeType) { this.upgradeType = upgradeType; }
    public int getControlType() { return controlType; }
    public void setControlType(int controlType) { this.controlType = controlType; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public long getFirmwareDeployTime() { return firmwareDeployTime; }
    public void setFirmwareDeployTime(long firmwareDeployTime) { this.firmwareDeployTime = firmwareDeployTime; }
    public long getLastUpgradeTime() { return lastUpgradeTime; }
    public void setLastUpgradeTime(long lastUpgradeTime) { this.lastUpgradeTime = lastUpgradeTime; }
}

package com.tuya.smart.bleconfig.bean;

/**
 * 蓝牙设备一个模块的固件升级信息（s.m.upgrade.info）
 */
public class BLEUpgradeBean {
    /** 固件类型：9 为 MCU 固件，其余为蓝牙模块 */
    private int type;
    /** 0 设备，2 网关 */
    private int upgradeType;
    /** 0 无新版本，1 有新版本，2 强制升级 */
    private int upgradeStatus;
    private String typeDesc;
    private String version;
    private String currentVersion;
    private String desc;
    private String upgradingDesc;
    private String url;
    private String md5;
    private long fileSize;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUpgradingDesc() {
        return upgradingDesc;
    }

    public void setUpgradingDesc(String upgradingDesc) {
        this.upgradingDesc = upgradingDesc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}

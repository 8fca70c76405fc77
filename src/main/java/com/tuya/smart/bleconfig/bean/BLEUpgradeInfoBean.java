package com.tuya.smart.bleconfig.bean;

/**
 * 蓝牙设备的升级信息：设备本身和它所在的网关
 */
public class BLEUpgradeInfoBean {
    private BLEUpgradeBean dev;
    private BLEUpgradeBean gw;

    public BLEUpgradeBean getDev() {
        return dev;
    }

    public void setDev(BLEUpgradeBean dev) {
        this.dev = dev;
    }

    public BLEUpgradeBean getGw() {
        return gw;
    }

    public void setGw(BLEUpgradeBean gw) {
        this.gw = gw;
    }
}

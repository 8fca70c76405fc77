package com.tuya.smart.deviceconfig.discover.bean;

import com.tuya.smart.android.ble.api.ScanDeviceBean;

/**
 * 蓝牙扫描到的设备，附带云端查到的名称和图标
 */
public class DiscoverDataBean {
    private String id;
    private String uuid;
    private String configType;
    private String deviceName;
    private String deviceIcon;

    public void copyOf(ScanDeviceBean scanDeviceBean, String name, String icon) {
        this.id = scanDeviceBean.getId();
        this.uuid = scanDeviceBean.getUuid();
        this.configType = scanDeviceBean.getConfigType();
        this.deviceName = name;
        this.deviceIcon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }
}

package com.tuya.smart.popup.bean;

import com.tuya.smart.android.ble.api.ScanDeviceBean;

/**
 * 弹窗用的扫描结果：扫描到的蓝牙设备加上云端的产品名和图标
 */
public class NewScanDeviceBean extends ScanDeviceBean {
    private String deviceName;
    private String deviceIcon;

    public void copyOf(ScanDeviceBean bean, String name, String icon) {
        setId(bean.getId());
        setName(bean.getName());
        setProviderName(bean.getProviderName());
        setConfigType(bean.getConfigType());
        setProductId(bean.getProductId());
        setUuid(bean.getUuid());
        setMac(bean.getMac());
        setData(bean.getData());
        setFlag(bean.getFlag());
        deviceName = name;
        deviceIcon = icon;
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

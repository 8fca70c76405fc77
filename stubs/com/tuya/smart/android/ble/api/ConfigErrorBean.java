// Stand-in for the vendor SDK's ConfigErrorBean: why the cloud refused a paired Bluetooth device.
package com.tuya.smart.android.ble.api;

public class ConfigErrorBean {
    public String errorCode;
    public String errorMsg;
    public String devId;
    public String iconUrl;
    public String name;
}

package com.tuya.smart.personal.base.bean.nodisturb;

/**
 * 可设置免打扰的设备
 */
public class NodisturbDevicesBean {

    public String devId;
    public String devName;
}

package com.tuya.smart.panel.newota.bean;

/**
 * 升级前是否检测 Wi-Fi 信号，以及信号的下限
 */
public class RssiSupportBean {
    private boolean supported;
    private int value;

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

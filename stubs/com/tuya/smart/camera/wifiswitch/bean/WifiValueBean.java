// Stand-in for the camera SDK's WifiValueBean: the device's answer to a Wi-Fi value request.
package com.tuya.smart.camera.wifiswitch.bean;

public class WifiValueBean {

    // the network's name and its signal strength (0-100)
    private String ssid;
    private int signal;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }
}

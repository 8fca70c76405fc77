// Stand-in for the camera SDK's WifiValueBean: the device's answer to a Wi-Fi value request.
package com.tuya.smart.camera.wifiswitch.bean;

public class WifiValueBean {
}

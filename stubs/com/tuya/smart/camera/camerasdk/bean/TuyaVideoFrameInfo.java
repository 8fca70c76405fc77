// Stand-in for the camera SDK's TuyaVideoFrameInfo: size of a decoded video frame.
package com.tuya.smart.camera.camerasdk.bean;

public class TuyaVideoFrameInfo {
    public int nWidth;
    public int nHeight;
}

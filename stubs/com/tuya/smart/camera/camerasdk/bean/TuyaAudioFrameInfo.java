// Stand-in for the camera SDK's TuyaAudioFrameInfo: describes a decoded audio frame (no audio arrives here).
package com.tuya.smart.camera.camerasdk.bean;

public class TuyaAudioFrameInfo {
}

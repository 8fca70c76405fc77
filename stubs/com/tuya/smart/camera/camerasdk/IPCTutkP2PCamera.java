// Stand-in for the camera SDK's IPCTutkP2PCamera: a TUTK-provider camera, reached like any P2P camera.
package com.tuya.smart.camera.camerasdk;

import com.tuya.smart.camera.ipccamerasdk.IPCTuyaP2PCamera;

public class IPCTutkP2PCamera extends IPCTuyaP2PCamera {
}

// Stand-in for the camera SDK's IPCTuyaStationP2PCamera: a camera behind a base station, reached like any P2P camera.
package com.tuya.smart.camera.ipccamerasdk;

public class IPCTuyaStationP2PCamera extends IPCTuyaP2PCamera {
}

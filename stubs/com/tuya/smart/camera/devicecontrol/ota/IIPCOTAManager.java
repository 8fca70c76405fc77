// Stand-in for the camera SDK's IIPCOTAManager: a camera's firmware check (implemented by the app's IpcOtaManager).
package com.tuya.smart.camera.devicecontrol.ota;

import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;

public interface IIPCOTAManager {
    // Asks for the firmware state.
    void a();

    // The last firmware state, or null.
    CameraUpgradeInfoBean b();

    // Releases the manager.
    void c();
}

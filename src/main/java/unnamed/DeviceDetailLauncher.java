package unnamed;

import android.content.Context;

/**
 * 打开面板时检查摄像头固件：结果以 FIRMWARE_UPGRADE / REQUEST_STATUS 事件发给面板
 */
public class DeviceDetailLauncher {

    public static void launch(Context context, String devId) {
        IpcOtaManager.getInstance(devId).a();
    }
}

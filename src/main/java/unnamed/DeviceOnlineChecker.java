/*
 * Reports a device as online from its mesh online flag for sig-mesh devices, from its cloud online
 * flag otherwise, and as offline for null.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class DeviceOnlineChecker {
    public static boolean isDeviceOnline(DeviceBean bean) {
        if (bean != null) {
            if (bean.isSigMesh()) {
                return bean.getIsOnline();
            } else {
                return bean.isCloudOnline();
            }
        }
        return false;
    }
}

/*
 * Static relays that forward device and group events (removal, dismissal, renaming, creation) to
 * the device service, found through the service locator by class name. Each call looks the service
 * up again and does nothing when it is not registered, so events sent before registration are
 * dropped.
 */
package unnamed;

import com.tuya.smart.commonbiz.api.AbsDeviceService;

public class DeviceServiceDispatcher {
    /**
     * Groups are identified by a long id and devices by a string id, matching the service's notify
     * methods.
     */
    public static void onGroupDissolved(long groupId) {
        AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.notifyGroupDismissed(groupId);
        }
    }

    public static void onDeviceRemoved(String devId) {
        AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.notifyDeviceRemoved(devId);
        }
    }

    public static void onGroupNameChanged(long groupId, String name) {
        AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.notifyGroupNameChanged(groupId, name);
        }
    }

    public static void onDeviceNameChanged(String devId, String name) {
        AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.notifyDeviceNameChanged(devId, name);
        }
    }

    public static void onGroupAdd(long groupId) {
        AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.notifyGroupAdded(groupId);
        }
    }
}

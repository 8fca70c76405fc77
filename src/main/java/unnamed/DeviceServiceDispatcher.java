package unnamed;

import com.tuya.smart.commonbiz.api.AbsDeviceService;

public class DeviceServiceDispatcher {
    public static void onGroupDissolved(long groupId) {
        AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.a(groupId);
        }
    }

    public static void onDeviceRemoved(String devId) {
        AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.a(devId);
        }
    }

    public static void onGroupNameChanged(long groupId, String name) {
        AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.a(groupId, name);
        }
    }

    public static void onDeviceNameChanged(String devId, String name) {
        AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.a(devId, name);
        }
    }

    public static void onGroupAdd(long groupId) {
        AbsDeviceService deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.b(groupId);
        }
    }
}

/*
 * Static store for setup state shared between screens: Wi-Fi credentials, camera mode, a
 * room-check flag, the current device name, the current home's rooms and the device type config.
 * Only the device type config is persisted, as JSON in app preferences, and it is read back lazily
 * on the first get after a restart. Every other field lives in memory only and starts empty or
 * false.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护设备配网时的缓存
 */
public final class DeviceConfigCache {
    public static String currentDeviceName;

    private static CategoryLevelThirdBean deviceTypeConfig;    //设备类型config
    private static String savedSsid;
    private static String savedPassword;
    private static boolean cameraMode = false;

    private static boolean roomCheckPending;
    /**
     * Public and mutable; loadRoomList refills this same list in place, so anyone holding the
     * reference sees the new rooms.
     */
    public static List<RoomBean> roomList = new ArrayList<>();

    public static boolean isRoomCheckPending() {
        return roomCheckPending;
    }

    public static void setRoomCheckPending(boolean roomCheckPending2) {
        roomCheckPending = roomCheckPending2;
    }

    /**
     * Asynchronous: the home id comes from the family service, and the list changes only when the
     * room query succeeds, keeping the old contents on error.
     */
    public static void loadRoomList() {
        TuyaHomeSdk.newHomeInstance(
                ((AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName())).getCurrentHomeId())
                .queryRoomList(new ITuyaGetRoomListCallback() {
                    @Override
                    public void onSuccess(List<RoomBean> roomBeans) {
                        // Clears before adding, so rooms are not duplicated across repeated loads.
                        roomList.clear();
                        roomList.addAll(roomBeans);
                    }

                    @Override
                    public void onError(String errorCode, String error) {

                    }
                });
    }

    public static List<RoomBean> getRoomList() {
        // Returns the live shared list, not a copy.
        return roomList;
    }

    public static long getHomeId(){
        return ((AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName())).getCurrentHomeId();
    }

    public static boolean isCameraMode() {
        return cameraMode;
    }

    public static void setCameraMode(boolean isCamera) {
        cameraMode = isCamera;
    }

    public static String getSavedSsid() {
        return savedSsid;
    }

    public static void setSavedSsid(String s) {
        savedSsid = s;
    }

    public static String getSavedPassword() {
        return savedPassword;
    }

    public static void setSavedPassword(String s) {
        savedPassword = s;
    }

    public static CategoryLevelThirdBean getDeviceTypeConfig() {
        // Preferences are read only while the cached value is null; after a non-null parse the
        // cached object is returned.
        if (deviceTypeConfig == null) {
            String json = AppPreferences.getString("wrapper_device_type_config_json");
            deviceTypeConfig = JSONObject.parseObject(json, CategoryLevelThirdBean.class);
        }
        return deviceTypeConfig;
    }

    public static void setCurrentDeviceName(String currentDeviceName) {
        DeviceConfigCache.currentDeviceName = currentDeviceName;
    }

    public static void setDeviceTypeConfig(CategoryLevelThirdBean deviceTypeConfig) {
        // Written to preferences before the cache is updated, so a new process reads back the same
        // config.
        String json = JSONObject.toJSONString(deviceTypeConfig);
        AppPreferences.set("wrapper_device_type_config_json", json);
        DeviceConfigCache.deviceTypeConfig = deviceTypeConfig;
    }
}

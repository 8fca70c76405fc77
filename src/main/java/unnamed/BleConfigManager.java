/*
 * Static wrappers around the Tuya BLE manager that filter scan results and start, stop and query
 * the configuration of a Bluetooth device. Both start methods bind the device to whichever home
 * FamilyManager reports as current at the moment of the call.
 */
package unnamed;

import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.HashMap;
import java.util.Map;

public class BleConfigManager {

    /**
     * Returns the SDK's filter result for one advertisement; BleConfigRouter treats a null result
     * as a device it cannot configure.
     */
    public static String filterScan(byte[] scanRecord, String name, String address) {
        return TuyaHomeSdk.getBleManager().scanFilter(scanRecord, name, address);
    }

    
    public static void startConfig(final String uuid, ITuyaBleConfigListener listener) {
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        TuyaHomeSdk.getBleManager().startBleConfig(homeId, uuid, null, listener);
    }

    /**
     * Works like startConfig, but passes the Wi-Fi credentials and token in a map keyed "ssid",
     * "password" and "token" instead of null.
     */
    public static void startConfigWithWifi(final String uuid, String ssid, String pwd, String token, ITuyaBleConfigListener listener) {
        Map<String, Object> deviceDefineMap = new HashMap<>();
        deviceDefineMap.put("ssid", ssid);
        deviceDefineMap.put("password", pwd);
        deviceDefineMap.put("token", token);
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        TuyaHomeSdk.getBleManager().startBleConfig(homeId, uuid, deviceDefineMap, listener);
    }

   
    public static void stopConfig(final String uuid) {
        TuyaHomeSdk.getBleManager().stopBleConfig(uuid);
    }

   
    public static int getConfigFlag(final String uuid) {
        return TuyaHomeSdk.getBleManager().getConfigDeviceFlag(uuid);
    }
}

// Stand-in for the vendor SDK's ITuyaBleManager: pairing, links and firmware of single Bluetooth devices.
package com.tuya.smart.android.ble;

import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.android.ble.api.OnBleUpgradeListener;

import java.util.Map;

public interface ITuyaBleManager {
    boolean isBleLocalOnline(String devId);

    void addScanLinkTaskIds(String devIdsJson);

    String scanFilter(byte[] scanRecord, String name, String address);

    void startBleConfig(long homeId, String uuid, Map<String, Object> params, ITuyaBleConfigListener listener);

    void stopBleConfig(String uuid);

    int getConfigDeviceFlag(String uuid);

    void startBleOta(String uuid, int type, String version, String binPath, OnBleUpgradeListener listener);
}

package unnamed;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * 蓝牙设备的本地在线状态
 */
public enum BleStatusManager {
    INSTANCE;

    public boolean queryBLEDevOnlineStatus(String bleDevId) {
        return TuyaHomeSdk.getBleManager().isBleLocalOnline(bleDevId);
    }

    /** 让蓝牙扫描去连这些设备 */
    public void addLinkIds(String devIdsJson) {
        TuyaHomeSdk.getBleManager().addScanLinkTaskIds(devIdsJson);
    }
}

/*
 * Singleton that passes BLE online checks and scan-link ids to the home SDK's BLE manager, and
 * looks up the BLE config service to build a firmware-upgrade presenter for a device uuid.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.ble.api.BleConfigService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.firmware.presenter.IFirmwareUpgrade;

public enum BleHelper {
    INSTANCE;

    public boolean queryBLEDevOnlineStatus(String bleDevId) {
        return TuyaHomeSdk.getBleManager().isBleLocalOnline(bleDevId);
    }

    /** 让蓝牙扫描去连这些设备 */
    public void addLinkIds(String devIdsJson) {
        TuyaHomeSdk.getBleManager().addScanLinkTaskIds(devIdsJson);
    }


    public IFirmwareUpgrade getBleFirmwareUpgrade(Context context, String uuid) {
        // Returns null when the service locator has no BleConfigService, so callers must handle a
        // missing upgrade presenter.
        BleConfigService bleConfigService = (BleConfigService) ServiceLocator.getInstance().getService(BleConfigService.class.getName());
        if (bleConfigService != null) {
            IFirmwareUpgrade upgrade = (IFirmwareUpgrade) bleConfigService.getFirmwareUpgradeBlePresenter(context, uuid);
            return upgrade;
        }
        return null;
    }

}

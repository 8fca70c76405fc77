/*
 * Single-instance enum that looks up the BLE config service by class name in the service locator.
 * When the service is registered, it asks it for a firmware upgrade presenter for the device;
 * otherwise it returns null.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.ble.api.BleConfigService;
import com.tuya.smart.panel.firmware.presenter.IFirmwareUpgrade;

public enum BleFirmwareHelper {

    INSTANCE;

    public IFirmwareUpgrade getBleFirmwareUpgrade(Context context, String devId) {
        BleConfigService service = (BleConfigService) ServiceLocator2.getInstance().getService(BleConfigService.class.getName());
        if (service != null) {
            return (IFirmwareUpgrade) service.getFirmwareUpgradeBlePresenter(context, devId);
        } else {
            return null;
        }
    }

}

// Stand-in for the vendor SDK's OnBleUpgradeListener: progress and result of a Bluetooth firmware upgrade.
package com.tuya.smart.android.ble.api;

public interface OnBleUpgradeListener {
    void onUpgrade(int percent);

    void onSuccess();

    void onFail(String code, String error);
}

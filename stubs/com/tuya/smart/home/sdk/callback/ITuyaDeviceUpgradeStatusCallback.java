// Stand-in for the vendor SDK's ITuyaDeviceUpgradeStatusCallback: the upgrade states a device can report.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaDeviceUpgradeStatusCallback {
    enum UpgradeStatusEnum {
        UPGRADING, SUCCESS, FAILURE
    }
}

// Stand-in for the vendor SDK's TyBleScanResponse: told of each device a Bluetooth scan finds.
package com.tuya.smart.android.ble.api;

public interface TyBleScanResponse {
    void onResult(ScanDeviceBean bean);
}

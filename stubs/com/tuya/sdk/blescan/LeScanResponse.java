// Stand-in for the vendor BLE scanner's LeScanResponse: start, findings and end of one scan request.
package com.tuya.sdk.blescan;

public interface LeScanResponse {
    void onScanStart();

    void onDeviceFounded(ScanLeBean bean);

    // The scan ran its full duration.
    void onScanStop();

    // The scan was stopped early.
    void onScanCancel();
}

// Stand-in for the vendor SDK's ITuyaBleOperator: scans for unpaired Bluetooth devices.
package com.tuya.smart.android.ble;

import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;

public interface ITuyaBleOperator {
    void startLeScan(int timeoutMs, ScanType type, TyBleScanResponse response);

    void stopLeScan();

    void clearLeCache();
}

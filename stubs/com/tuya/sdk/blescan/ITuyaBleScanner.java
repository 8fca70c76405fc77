// Stand-in for the vendor BLE scanner's ITuyaBleScanner: runs scan requests.
package com.tuya.sdk.blescan;

public interface ITuyaBleScanner {
    void addScanRequest(ScanRequest request);

    void stopScan();
}

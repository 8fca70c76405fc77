// Stand-in for the vendor SDK's ScanType: which kind of Bluetooth device a scan looks for.
package com.tuya.smart.android.ble.api;

public enum ScanType {
    SINGLE
}

// Stand-in for the vendor BLE scanner's ScanLeBean: one advertisement heard by a scan.
package com.tuya.sdk.blescan;

public class ScanLeBean {
    public String address;
    public String name;
    public int rssi;
    public byte[] scanRecord;
}

// Stand-in for the vendor BLE scanner's FilterTypeEnum: which advertisements a scan request wants.
package com.tuya.sdk.blescan;

public enum FilterTypeEnum {
    // Unpaired devices that can be added.
    ADD
}

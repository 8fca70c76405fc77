// Stand-in for the vendor SDK's BleConfigType: which provider found a Bluetooth device and how it is paired.
package com.tuya.smart.android.ble.api;

public enum BleConfigType {
    PROVIDER_SINGLE_BLE("SingleBleProvider"),
    PROVIDER_MESH("MeshBleProvider"),
    CONFIG_TYPE_SINGLE("config_type_single"),
    CONFIG_TYPE_WIFI("config_type_wifi"),
    CONFIG_TYPE_TOGETHER("config_type_together"),
    CONFIG_TYPE_SIG_TOGETHER("config_type_together_sig");

    private final String type;

    BleConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

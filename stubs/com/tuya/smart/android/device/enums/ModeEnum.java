// Stand-in for the vendor SDK's ModeEnum: data-point access modes as the schema writes them.
package com.tuya.smart.android.device.enums;

public enum ModeEnum {
    RW("rw"), WR("wr"), RO("ro");

    private final String type;

    ModeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

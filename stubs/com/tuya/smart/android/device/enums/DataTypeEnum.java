// Stand-in for the vendor SDK's DataTypeEnum: data-point transport types as the schema writes them.
package com.tuya.smart.android.device.enums;

public enum DataTypeEnum {
    OBJ("obj"), RAW("raw");

    private final String type;

    DataTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

// Stand-in for the vendor SDK's TYDevicePublishModeEnum: the channel a dp command is sent on.
package com.tuya.smart.sdk.enums;

public enum TYDevicePublishModeEnum {
    TYDevicePublishModeLocal, TYDevicePublishModeInternet, TYDevicePublishModeAuto
}

// Stand-in for the vendor SDK's TimerTypeEnum: what a timer belongs to (device, group, mesh device, mesh group).
package com.tuya.smart.home.sdk.constant;

public enum TimerTypeEnum {
    DEVICE, DEVICE_GROUP, MESH, MESH_GROUP
}

// Stand-in for the vendor SDK's MeshClientStatusEnum: state of the phone's mesh connection.
package com.tuya.smart.android.blemesh.bean;

public enum MeshClientStatusEnum {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}

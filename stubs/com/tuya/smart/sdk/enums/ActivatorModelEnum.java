// Stand-in for the vendor SDK's ActivatorModelEnum: the Wi-Fi pairing modes (EZ broadcast, AP hotspot).
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_EZ,
    TY_AP
}

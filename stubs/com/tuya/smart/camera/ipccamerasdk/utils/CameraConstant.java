// Stand-in for the camera SDK's CameraConstant: picks the P2P provider from a device's skills.
package com.tuya.smart.camera.ipccamerasdk.utils;

import java.util.Map;

public class CameraConstant {
    private static final int SDK_PROVIDER_NONE = -1;
    private static final int SDK_PROVIDER_TUTK = 1;
    private static final int SDK_PROVIDER_TUYA = 2;
    private static final int SDK_PROVIDER_STATION = 3;

    // skills.p2pType: 1 TUTK, 2 and 4 Tuya P2P (v1/v2), 3 base station.
    public static int getsdkProvider(Map<String, Object> skills) {
        Object type = skills == null ? null : skills.get("p2pType");
        int p2pType;
        if (type instanceof Number) {
            p2pType = ((Number) type).intValue();
        } else if (type instanceof String) {
            try {
                p2pType = Integer.parseInt((String) type);
            } catch (NumberFormatException e) {
                return SDK_PROVIDER_NONE;
            }
        } else {
            return SDK_PROVIDER_NONE;
        }
        switch (p2pType) {
            case 1:
                return SDK_PROVIDER_TUTK;
            case 2:
            case 4:
                return SDK_PROVIDER_TUYA;
            case 3:
                return SDK_PROVIDER_STATION;
            default:
                return SDK_PROVIDER_NONE;
        }
    }
}

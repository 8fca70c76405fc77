// Stand-in for the vendor SDK's WiFiUtil: reads the connected Wi-Fi's SSID from the Android WifiManager.
package com.tuya.smart.android.device.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WiFiUtil {
    private WiFiUtil() {
    }

    // The SSID without quotes, or "" when not connected or not readable.
    public static String getCurrentSSID(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager == null ? null : manager.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            if (ssid == null || "<unknown ssid>".equals(ssid)) {
                return "";
            }
            if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        } catch (RuntimeException e) {
            return "";
        }
    }
}

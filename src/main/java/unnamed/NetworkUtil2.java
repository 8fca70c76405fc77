/*
 * Static helpers for Wi-Fi state, network type and opening Wi-Fi settings. A null context makes
 * both Wi-Fi checks return false and makes opening settings do nothing, but getNetworkType throws
 * for it. getNetworkType returns 1 for Wi-Fi, 0 for mobile and -1 for anything else.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

public final class NetworkUtil2 {
    public static boolean isWifiDisabled(final Context context) {
        if (context == null) {
            return false;
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // If there is no WifiManager, the result is false. So false means "disabled not shown"
        // rather than "enabled".
        boolean isDisabled = wifiManager != null && !wifiManager.isWifiEnabled();
        return isDisabled;
    }

    public static boolean isWifiConnected(final Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo wifiInfo = cm.getActiveNetworkInfo();
        // Only the type of the active network is checked, not whether it is connected.
        boolean isConnected = wifiInfo != null && wifiInfo.getType() == ConnectivityManager.TYPE_WIFI;
        return isConnected;
    }

    public static int getNetworkType(final Context context) {
        if (context == null) {
            throw new UnsupportedOperationException("please use NetUtils before init it");
        }
        // Below API 21 only the active network is inspected. From API 21 on, every network the
        // system knows is scanned.
        if (Build.VERSION.SDK_INT < 21) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return 1;
                }
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return 0;
                }
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks == null) {
                return -1;
            }
            boolean isWifi = false;
            boolean isMobile = false;
            // Null and disconnected entries are skipped. Wi-Fi wins over mobile: with both
            // connected the result is 1.
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo sNetWorkInfo = connectivityManager.getNetworkInfo(networks[i]);
                if (sNetWorkInfo != null) {
                    if (!sNetWorkInfo.isConnected())
                        continue;
                    if (sNetWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        isWifi = true;
                    }
                    if (sNetWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        isMobile = true;
                    }
                }
            }
            if (isWifi) {
                return 1;
            } else if (isMobile) {
                return 0;
            }
        }
        // Also reached when nothing is connected, or when the connected network is neither Wi-Fi
        // nor mobile.
        return -1;
    }

    public static void openWifiSettings(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        // Starting the activity only when one resolves avoids ActivityNotFoundException on devices
        // that have no such screen.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Same behaviour as openWifiSettings, reached under another name.
     */
    public static void gotoWifiSettings(Context context) {
        NetworkUtil2.openWifiSettings(context);
    }

}

/*
 * Reports whether the device currently has a usable network connection.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {

    //检查网络状态
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //for API 23 and above
        if (Build.VERSION.SDK_INT >= 23) {
            Network active = conMgr.getActiveNetwork();
            NetworkCapabilities activeCap = conMgr.getNetworkCapabilities(active);
            return activeCap == null ? false : activeCap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } else {
            NetworkInfo activeInfo = conMgr.getActiveNetworkInfo();
            return activeInfo != null && activeInfo.isConnected();
        }
    }

}

/*
 * Runtime-permission and GPS helpers. Below API 23 every permission is reported as granted and
 * nothing is requested. From API 23 on, the check depends on the app's target SDK: ContextCompat
 * is used for targets of 23 or higher, and PermissionChecker otherwise. requestPermission asks
 * only when hasPermission is false; the answer comes back through the Activity's permission
 * callback with requestCode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

public final class PermissionUtil {

    //检查gps服务是否开启
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // Only the GPS provider is checked; network-based location does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean hasPermission(String permission, Context context) {


        // If the package lookup fails, the target stays 0 and the PermissionChecker branch is
        // used.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Before API 23 the method returns true without reading any permission state.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (targetSdkVersion >= 23 ?
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED :
                PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED);
    }

    /**
     * Gives the same result as hasPermission, written with an early return.
     */
    public static boolean checkPermissionGranted(String permission, Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            // Always return PERMISSION_GRANTED
            return true;
        }
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean result = targetSdkVersion >= Build.VERSION_CODES.M
                ? ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                : PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;

        return result;
    }


    // 请求权限
    // 判断是否需要请求权限
    public static boolean requestPermission(String permission, int requestCode, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (hasPermission(permission, context)) {
            return true;
        } else {
            // 请求权限
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{permission},
                    requestCode);
            return false;
        }
    }

    public static boolean shouldShowPermissionRationale(String permission, Context context) {
        // The context must be an Activity. The result is true when the user has denied this
        // permission before without choosing not to be asked again.
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
    }
}

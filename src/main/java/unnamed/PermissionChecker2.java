/*
 * Checks whether the package of the SDK's application holds the given permission; the passed
 * context supplies only the PackageManager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * Permission Utils
 */

public class PermissionChecker2 {

    public static boolean hasPermission(Context paramContext, String paramString) {
        if (paramContext.getPackageManager().checkPermission(paramString, TuyaSdk.getApplication().getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}

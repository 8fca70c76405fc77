/*
 * Static helpers for the share code: URL and file checks, detecting an installed QQ, checking
 * network connectivity, and lifting StrictMode's file URI check on newer Android versions.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

final class ShareUtils {

  static boolean isUrl(String url) {
    return !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"));
  }

  static boolean isQqInstalled(@NonNull Context context) {
    return isPackageInstalled(context, "com.tencent.mobileqq");
  }

  static boolean isPackageInstalled(@NonNull Context context, @NonNull String pkg) {
    // Scans the whole installed-package list and compares names; a null list counts as not
    // installed.
    List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
    if (packages != null) {
      for (PackageInfo info : packages) {
        if (pkg.equals(info.packageName)) {
          return true;
        }
      }
    }
    return false;
  }

  static boolean fileExists(@Nullable String path) {
    if (TextUtils.isEmpty(path)) {
      return false;
    } else {
      File file = new File(path);
      return file.exists();
    }
  }

  static boolean isNetworkAvailable(@NonNull Context context) {
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (manager == null) {
      return false;
    }
    NetworkInfo info = manager.getActiveNetworkInfo();
    if (info == null) {
      return false;
    } else {
      // A connection still being set up counts as available.
      return info.isConnectedOrConnecting();
    }
  }

  /**
   * Turns off StrictMode's FileUriExposedException on Android 7.0+ via reflection,
   * so that file:// URIs can be handed to other apps.
   */
  static void disableFileUriExposure() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      try {
        Method disableDeathOnFileUriExposure = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
        // The target is null because the method is static; any exception from the lookup or the
        // call is caught and ignored, so the method then just returns.
        disableDeathOnFileUriExposure.invoke(null);
      } catch (Exception e) {
      }

    }
  }

}

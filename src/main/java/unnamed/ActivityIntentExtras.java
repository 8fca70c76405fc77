/*
 * Reads single extras from an activity's launch intent, one static accessor per key, so callers
 * need not repeat the null check and the default. A null activity gives the same fallback as a
 * missing extra: null for strings, false for flags and -1 for the group id. The "isVDevice" and
 * "extra_group_id" keys are the same ones DevicePanelLaunchArgs reads for itself.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;

public class ActivityIntentExtras {
    @Nullable
    public static String getDevId(Activity activity) {
        return null != activity ? activity.getIntent().getStringExtra("devId") : null;
    }

    public static boolean isVirtualDevice(Activity activity) {
        return null != activity ? activity.getIntent().getBooleanExtra("isVDevice", false) : false;
    }

    public static long getGroupId(Activity activity) {
        // -1 is returned both for a null activity and for an intent without "extra_group_id", so
        // callers cannot tell those two cases apart.
        return null != activity ? activity.getIntent().getLongExtra("extra_group_id", -1) : -1;
    }

    @Nullable
    public static String getUiPath(Activity activity) {
        return null != activity ? activity.getIntent().getStringExtra("uiPath") : null;
    }

    @Nullable
    public static String getUiId(Activity activity) {
        return null != activity ? activity.getIntent().getStringExtra("uiid") : null;
    }

    @Nullable
    public static String getUiPathAlt(Activity activity) {
        // Reads the same "uiPath" extra as getUiPath, so both methods always return equal values.
        return null != activity ? activity.getIntent().getStringExtra("uiPath") : null;
    }

    @Nullable
    public static String getBleAddress(Activity activity) {
        return null != activity ? activity.getIntent().getStringExtra("ble_address") : null;
    }

    public static boolean isShare(Activity activity) {
        return null != activity ? activity.getIntent().getBooleanExtra("share", false) : false;
    }

    public static boolean isDebug(Activity activity) {
        return null != activity ? activity.getIntent().getBooleanExtra("debug", false) : false;
    }

    public static boolean isSplit(Activity activity) {
        return null != activity ? activity.getIntent().getBooleanExtra("is_split", false) : false;
    }

    public static boolean isCameraNeeded(Activity activity) {
        return null != activity ? activity.getIntent().getBooleanExtra("needCamera", false) : false;
    }
}

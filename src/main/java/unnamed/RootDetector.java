package unnamed;

import java.io.File;

public class RootDetector {

    private static final String TAG = "Reverse";
    private static final String[] SU_PATHS = new String[] {
            "/sbin/",
            "/system/bin/",
            "/system/bin/failsafe/",
            "/system/xbin/",
            "/system/sd/xbin/",
            "/data/local/",
            "/data/local/xbin/",
            "/data/local/bin/",
    };

    public static boolean isRooted() {
        try {
            return hasSuBinary("su") || hasSuInPath();
        } catch (Throwable e) {
            AppLog.e(TAG, "error: " + e.toString());
            return false;
        }
    }

    private static boolean hasSuBinary(String binaryName) {
        for (String path : SU_PATHS) {
            File file = new File(path, binaryName);
            if (file.exists()) {
                AppLog.d(TAG, path + " su detected");
                return true;
            }
        }
        return false;
    }

    private static boolean hasSuInPath() {
        try {
            String path = System.getenv("PATH");
            if (path == null) return false;
            for (String p : path.split(":")) {
                File file = new File(p, "su");
                if (file.exists()) {
                    AppLog.d(TAG, p + " su detected");
                    return true;
                }
            }
        } catch (Throwable e) {
            AppLog.d(TAG, "checkPath failed: " + e);
        }
        return false;
    }

}

/*
 * Builds per-device folders under external storage, creating them if they are missing, and formats
 * byte counts as gigabytes.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

public class StoragePaths {
    public static String getCameraDir(String devId) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Camera/" + devId + "/";
        File directory = new File(path);
        if (!directory.exists()) {
            // The mkdirs result is ignored, so the path is returned even when the folder could not
            // be created.
            directory.mkdirs();
        }
        return path;
    }

    public static String getThumbnailDir(String devId) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Camera/Thumbnail/" + devId + "/";
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return path;
    }

    public static String formatStorageSize(String sizeBytes) {
        long size = Long.parseLong(sizeBytes);
        // Rounds to two decimals in float math: 1610612736 bytes is 1.5 GiB, 150 after multiplying
        // by 100, so the result is "1.50GB". Non-numeric input throws NumberFormatException.
        float gb = Math.round((size * 1.0f / (1024 * 1024 * 1024)) * 100) * 1.0f / 100;
        String sizeFormatted;
        sizeFormatted = String.format(Locale.US, "%.2f", gb);
        sizeFormatted = sizeFormatted + "GB";
        return sizeFormatted;
    }
}

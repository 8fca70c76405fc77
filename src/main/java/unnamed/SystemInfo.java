/*
 * Formats RAM and data-partition storage as strings in GB. Memory comes from parsing
 * /proc/meminfo, and storage from StatFs on the data directory.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SystemInfo {


    public static String getMemInfo() {
        String systemInfo = "";
        String Available = "0";
        String Total = "0";
        File file = new File("/proc/meminfo");
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line = "";
            // Reading stops at the MemAvailable line, so MemTotal is captured only if it appears
            // before that line.
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("MemTotal:")) {
                    // Keeps the text after the colon, such as "   3874560 kB".
                    Total = line.substring(line.indexOf(":") + 1);
                }
                if (line.contains("MemAvailable:")) {
                    Available = line.substring(line.indexOf(":") + 1);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Removes spaces and the unit, so "   3874560 kB" becomes "3874560".
            String avL = Available.replace(" ", "").toLowerCase().replace("kb", "");
            String totoalL = Total.replace(" ", "").toLowerCase().replace("kb", "");
            float availableFloat = Float.parseFloat(avL);
            float totoalFloat = Float.parseFloat(totoalL);
            // Dividing kB by 1024 twice gives GB, so 3874560 becomes about 3.7. A parse failure
            // returns the empty string, while a failed read leaves "0" and gives 0.0.
            systemInfo = "Available:" + availableFloat / 1024f / 1024f + "/Total:" + totoalFloat / 1024f / 1024f + "GB";
        } catch (Exception e) {
        }
        return systemInfo;
    }

    public static String getStorageInfo() {
        // Uses the same kB-to-GB conversion as memory, but this string has a space before "GB".
        String storageInfo = "Available:"
                + getAvailableStorageKb() / 1024f / 1024f
                + "/Total:"
                + getTotalStorageKb() / 1024f / 1024f
                + " GB";
        return storageInfo;
    }

    public static long getTotalStorageKb() {
        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();

        long totalBlocks = sf.getBlockCount();
        // Block count times block size gives bytes, and dividing by 1024 gives kB; 1000000 blocks
        // of 4096 bytes give 4000000 kB.
        long totalCountKB = (totalBlocks * blockSize) / 1024;
        return totalCountKB;
    }

    public static long getAvailableStorageKb() {
        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());
        long blockSize = sf.getBlockSize();

        long availCountBlocks = sf.getAvailableBlocks();
        long availCountKB = (availCountBlocks * blockSize) / 1024;
        return availCountKB;
    }
}

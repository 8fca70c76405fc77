/*
 * Maps Build.BRAND to a RomType by case-insensitive substring match. Brands containing huawei or
 * honor give EMUI, xiaomi gives MIUI and meizu gives MEIZU; any other brand, or an empty one,
 * gives OTHER.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

public class RomDetector {

    
    public static RomType detect() {
        RomType romType = RomType.OTHER;
        String manufacturer = Build.BRAND;
        if (!TextUtils.isEmpty(manufacturer)) {
            // The checks run in order, so the first match wins.
            if (manufacturer.toLowerCase().contains("huawei") || manufacturer.toLowerCase()
                    .contains("honor")) {
                //honor
                romType = RomType.EMUI;
            } else if (manufacturer.toLowerCase().contains("xiaomi")) {
                romType = RomType.MIUI;
            } else if (manufacturer.toLowerCase().contains("meizu")) {
                romType = RomType.MEIZU;
            }
        }
        return romType;
    }
}

/*
 * Holds fish-eye settings in mutable static fields: an app key read from the application's string
 * resources when the class loads, and two fixed configuration strings.
 */
package unnamed;

import com.tuya.smart.camera.utils.R;

public class FishEyeConfig {

    public static String appKey = ServiceLocator
            .getAppContext().getString(R.string.single_half_fish_eye_appkey_android);
    public static String largeFishEyeConfig = "960 540 960 1920 1080 T: 7";
    public static String smallFishEyeConfig =  "320 180 320 640 360 T: 7";
}

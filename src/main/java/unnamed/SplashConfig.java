/*
 * Reads the boolean AD_STATUS from TuyaConfig path login:splash_ad_status, passing true as the
 * default, and logs what it returns.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.tangram.api.TuyaConfig;

public class SplashConfig {

    public static boolean isSplashAdEnabled() {
        boolean enable = TuyaConfig.path("login:splash_ad_status").valueBoolean("AD_STATUS",true);
        L.i("Splash-SplashConfig","isSupportSplashAd: " + enable);
        return enable;
    }
}

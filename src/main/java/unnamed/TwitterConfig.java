/*
 * Reads the app key and secret from string resources through the service locator's context;
 * isConfigMissing is true when either is empty, and TwitterLogin uses it to decide availability.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.twitterlogin.R;

public class TwitterConfig {
    public static boolean isConfigMissing() {
        return TextUtils.isEmpty(getAppKey()) || TextUtils.isEmpty(getAppSecret());
    }

    public static String getAppKey() {
        return ServiceLocator.getContext().getString(R.string.twAppKey);
    }

    public static String getAppSecret() {
        return ServiceLocator.getContext().getString(R.string.twAppSecret);
    }
}

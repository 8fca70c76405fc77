/*
 * Stores a web token and the time it was saved in the "h5_container" preferences, then judges
 * validity by elapsed time. The limit is a fixed 15 minutes, or the configured "tokenExpireTime"
 * in seconds with a default of 900. clearToken wipes that whole preferences store.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.android.tangram.api.TuyaConfig;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Web缓存Token管理类
 */
public class WebTokenManager {

  public static boolean isTokenValid() {
    H5Preferences h5Preferences = new H5Preferences(TuyaSdk.getApplication(), "h5_container");
    String webToken = h5Preferences.getString("web_token_key", "");
    // The save time is stored under the token string itself as key, which is how saveToken writes
    // it.
    long expiredTime = h5Preferences.getLong(webToken, 0L);
    long time = System.currentTimeMillis() - expiredTime;
    boolean isTokenValid;
    if (HybridEnv.useDefaultTokenExpiry()) {
      // A token saved at T and checked at T plus 10 minutes gives 600000 ms, which is below
      // 900000, so it counts as valid.
      isTokenValid = time < 15 * 60 * 1000;
    } else {
      if (!TextUtils.isEmpty(webToken)) {
        long tokenLifeTime = (TuyaConfig.path("tuyaclient:hybrid:config").valueLong("tokenExpireTime", 15*60));
        // The configured lifetime is in seconds and is multiplied by 1000 to compare with the
        // elapsed milliseconds.
        isTokenValid = time < tokenLifeTime * 1000;
      } else {
        isTokenValid = false;
      }
    }
    return isTokenValid;
  }

  public static void saveToken(String token) {
    if (!TextUtils.isEmpty(token)) {
      H5Preferences h5Preferences = new H5Preferences(TuyaSdk.getApplication(),"h5_container");
          h5Preferences.putString("web_token_key", token);
      // The token is written first, then its save time under the token as key, so isTokenValid can
      // find the time from the token.
      h5Preferences.putLong(token, System.currentTimeMillis());
    }
  }

  public static void clearToken() {
    H5Preferences h5Preferences = new H5Preferences(TuyaSdk.getApplication(),"h5_container");
    h5Preferences.clear();
  }
}

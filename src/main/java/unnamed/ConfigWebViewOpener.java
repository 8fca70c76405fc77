/*
 * Opens a URI in the config web-view activity with extras for no login, refresh and toolbar, and
 * starts it through ActivityNavigator; a null or empty URI does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;

public final class ConfigWebViewOpener {

    public static void openUri(Activity activity, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = new Intent(activity, ConfigDeviceWebViewActivity.class);
        intent.putExtra("Login", false);
        intent.putExtra("Refresh", true);
        intent.putExtra("Toolbar", true);
        intent.putExtra("Uri", uri);
        ActivityNavigator.startActivity(activity, intent, 3, false);
    }
}

/*
 * Routes action strings from a web page to device-pairing screens. execute first posts every
 * incoming action to ConfigNavigator, then matches four known action names: two start a
 * configuration screen for a mode through navigateToConfig, and two finish the host activity and
 * post a mode instead. initialize must run before execute, because every helper uses the activity
 * taken from the plugin parameters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

public class ActivatorWebPlugin extends BaseWebPlugin {
    private Activity activity;

    @Override
    public void initialize(Context context, TuyaWebView tuyaWebView, Object[] pluginParams) {
        this.context = context;
        // The second plugin parameter must be an Activity, or this cast throws; each helper below
        // finishes this activity.
        this.activity = (Activity) pluginParams[1];
    }

    @Override
    public boolean execute(String action, String message, WebCallback resultCallback) {
        ConfigNavigator.postString(action);
        // Only the AP action returns true; the other three act but still fall through to return
        // false, as do unknown actions.
        if ("pushActivatorAPModeView".equals(action)) {
            jumpToApConfig();
            return true;
        } else if ("pushActivatorEZModeView".equals(action)) {
            jumpToEzConfig();
        } else if ("pushBLEActivatorView".equals(action)) {
            finishToEzConfig();
        } else if ("pushActivatorQCModeView".equals(action)) {
            finishToQcConfig();
        }
        return false;
    }

    private void finishToEzConfig() {
        activity.finish();
        ConfigNavigator.postModel(DeviceModeType.EZ);
    }

    private void jumpToApConfig() {
        navigateToConfig(DeviceModeType.AP);
    }

    private void jumpToEzConfig() {
        navigateToConfig(DeviceModeType.EZ);
    }

    private void finishToQcConfig() {
        activity.finish();
        ConfigNavigator.postModel(DeviceModeType.QC);
    }

    private void navigateToConfig(DeviceModeType type) {
        boolean isDefaultEnterNetCfg = DeviceConfigCache.isCameraMode();
        Intent intent = activity.getIntent();
        // True only when the launching intent exists and carries the extra_from_base_handle_config
        // flag set to true.
        boolean condition = intent != null && intent.getBooleanExtra("extra_from_base_handle_config", false);

        // A new ConfigAllDMSActivity with the mode is opened only when neither camera mode nor
        // that flag applies; for example, with camera mode on, the current activity simply
        // finishes without opening anything.
        if (!isDefaultEnterNetCfg && !condition) {
            Intent targetIntent = new Intent(activity, ConfigAllDMSActivity.class);
            targetIntent.putExtra("type", type);
            activity.startActivity(targetIntent);
        }
        activity.finish();
    }
}

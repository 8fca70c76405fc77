/*
 * Controls the EZ configuration flow in a host activity. onConfigRefresh shows the Wi-Fi choice
 * fragment and records an entry event. onEventMainThread then dispatches ConfigEvent codes: 8
 * opens the bind page with credentials, 1 shows success, 2 counts a failure and opens the failure
 * screen, and 5 refreshes. A DevConfigRefreshEvent resets the view and either switches to the AP
 * activity or restarts the EZ flow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.deviceconfig.ap.activity.DeviceApConfigActivity;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import java.util.HashMap;
import java.util.Map;

public class EzConfigPresenter extends ConfigBasePresenter {
    public EzConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }

    @Override
    public void onConfigRefresh() {
        addWifiChooseFragment();

        ConfigTracker configTracker = ConfigTracker.getEnterTracker();
        // An entry event is recorded only when tracking is already active.
        if (configTracker.isTracking()) {
            Map<String, Object> props = new HashMap<>();
            props.put("config_type", "ez");
            configTracker.track(props);
        }
    }

    private void addWifiChooseFragment() {
        EzWifiChooseFragment fragment = new EzWifiChooseFragment();
        view.addFragment(fragment);
    }

    private void jumpToApConfig() {
        Intent intent = new Intent(context, DeviceApConfigActivity.class);
        // This flag marks the AP screen as opened through a mode change.
        intent.putExtra("extra_config_from_change", true);
        ActivityNavigator.startActivity((Activity) context, intent, 0, true);
    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        return new ConfigGuideModel(context, ConfigType.EZ);
    }

    @Override
    public void onEventMainThread(ConfigEvent event) {
        switch (event.getCode()) {
            case 1: {
                showSuccessPage();
                break;
            }
            // Code 2 matches the number EzBindDevicePresenter posts on a non-1007 error.
            case 2: {
                String pairUrl = statusModel.getDisplayConfig().getApHelpUrl();
                String assistUrl = statusModel.getDisplayConfig().getEzHelpUrl();

                // The stored failure count is read, incremented and written back; for example, 2
                // becomes 3.
                int failTime = KeyValueStore2.getInt2("EZ_CONFIG_FAILURE_KEY");
                KeyValueStore2.putInt2("EZ_CONFIG_FAILURE_KEY", ++failTime);
                openFailureActivity(1, pairUrl, assistUrl);
                break;
            }

            // Code 8 matches the number EzWifiChoosePresenter passes to checkAndConnect; the
            // credential keys are renamed to the INTENT_CONFIG_DEV keys that the bind page gets.
            case 8: {
                Bundle bundleTemp = event.getBundle();
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_CONFIG_DEV_SSID", bundleTemp.getString("extra_key_ssid"));
                bundle.putString("INTENT_CONFIG_DEV_PASSWORD", bundleTemp.getString("extra_key_pwd"));
                bundle.putString("INTENT_CONFIG_DEV_TOKEN", bundleTemp.getString("extra_key_token"));
                goToBindPage(bundle);
                break;
            }

            case 5: {
                refreshView();
                break;
            }
            default:
                break;
        }
    }

    private void showSuccessPage() {
        BaseFragment3 successConfigFragment = new BindDeviceSuccessFragment();
        showConfigFragment(successConfigFragment);
    }

    private void goToBindPage(Bundle bundle) {
        view.hideTipContent();

        ConfigFragment bindDeviceFragment = new EzBindFragment();
        showFragment(bindDeviceFragment, bundle);
        // When the bind tracker is not active, the call passes an extra identifier string instead.
        ConfigTracker configTracker = ConfigTracker.getBindTracker();
        {
            Map<String, Object> props = new HashMap<>();
            props.put("config_type", "ez");
            if (configTracker.isTracking()) {
                configTracker.track(props);
            } else {
                configTracker.track(props, "4fe07b5de306e577c49baa22d9624e43");
            }
        }
    }

    @Override
    public void onEvent(DevConfigRefreshEvent event) {
        // Any open dialog is dismissed before the delayed switch.
        if (dialog != null) {
            dialog.dismiss();
        }
        // After 50 ms the view is reset; AP opens the AP activity, EZ shows the Wi-Fi choice
        // again, and any other mode only resets.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.resetView();

                if (event.getModel() == DeviceModeType.AP) {
                    jumpToApConfig();
                } else if (event.getModel() == DeviceModeType.EZ) {
                    onConfigRefresh();
                }
            }
        }, 50);

    }
}

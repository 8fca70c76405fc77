/*
 * Runs AP-mode device configuration. It starts on the Wi-Fi choose page, then swaps fragments
 * according to the numeric code of each ConfigEvent. Code 9 shows the hotspot tip page with the
 * event's bundle. Code 10 moves that bundle's ssid, password and token into INTENT_CONFIG_DEV_*
 * keys and opens the AP device config page. Code 3 shows the success page, 4 opens the failure
 * page and 6 refreshes the view. A DevConfigRefreshEvent resets the view and then either restarts
 * the AP flow or hands off to the EZ activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;

import java.util.HashMap;
import java.util.Map;

public class ApConfigPresenter extends ConfigBasePresenter implements DevConfigChangeFragmentEvent {
    public ApConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
        // Opens the first page straight away when this screen was reached through a mode switch,
        // which switchToEzConfig signals with the same extra; the cast assumes the context is an
        // Activity.
        boolean fromConfigChange = ((Activity)context).getIntent().getBooleanExtra("extra_config_from_change", false);
        if (fromConfigChange) {
            onConfigRefresh();
        }
    }

    @Override
    public void onConfigRefresh() {
        navigateToPage();
        // Navigation always happens; the AP config type is only tracked when this tracker is
        // enabled.
        ConfigTracker tracker = ConfigTracker.getInstance();
        if(tracker.isEnabled()){
            Map<String, Object> props = new HashMap<>();
            props.put("config_type", "ap");
            tracker.trackEvent(props);
        }
    }

    private void navigateToPage() {
        ApWifiChooseFragment mFragment = new ApWifiChooseFragment();
        view.addFragment(mFragment);
    }

    private void switchToEzConfig(){
        Intent intent = new Intent(context, DeviceEzConfigActivity.class);
        // Tells the EZ activity it was entered through a mode change, the same flag this class's
        // constructor checks for AP.
        intent.putExtra("extra_config_from_change", true);
        ActivityNavigator.startActivity((Activity) context, intent, 0, true);
    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        return new ConfigGuideModel(context, ConfigType.AP);
    }

    @Override
    public void onEventMainThread(ConfigEvent event) {
        int code = event.getCode();
        switch (code) {
            case 6:
                refreshView();
                break;
            case 9:
                showApWifiTip(event.getBundle());
                break;
            case 10:
                forwardConfigArgs(event.getBundle());
                break;
            case 4:
                // Passes 0 and both the AP and EZ help URLs from the status model's display config
                // to the failure page.
                openFailureActivity(0, statusModel.getDisplayConfig().getApHelpUrl(), statusModel.getDisplayConfig().getEzHelpUrl());
                break;
            case 3:
                showSuccessPage();
                break;
        }
    }

    private void startWifiSetup(Bundle bundle){
        // Clears the fragments shown so far, then gives the remapped bundle to a new AP device
        // config fragment.
        view.clearFragments();
        ApDeviceConfigFragment fragment = new ApDeviceConfigFragment();
        showFragment(fragment, bundle);
        ConfigTracker tracker = ConfigTracker.getConfigInstance();
        Map<String, Object> properties = new HashMap<>();
        properties.put("config_type", "ap");
        // When this tracker is disabled the event is still sent, through the overload that also
        // takes a fixed string key.
        if(tracker.isEnabled()) {
            tracker.trackEvent(properties);
        }else {
            tracker.trackEvent(properties, "4fe07b5de306e577c49baa22d9624e43");
        }
    }

    private void forwardConfigArgs(Bundle bundle) {
        Bundle args = new Bundle();
        // A missing key gives a null value under the new key; the incoming bundle itself must not
        // be null.
        args.putString("INTENT_CONFIG_DEV_SSID", bundle.getString("extra_key_ssid"));
        args.putString("INTENT_CONFIG_DEV_PASSWORD", bundle.getString("extra_key_pwd"));
        args.putString("INTENT_CONFIG_DEV_TOKEN", bundle.getString("extra_key_token"));
        startWifiSetup(args);
    }

    private void showSuccessPage() {
        BaseFragment3 mFragment = new BaseFragment3();
        showConfigFragment(mFragment);
    }

    private void showApWifiTip(Bundle bundle) {
        ApWifiTipFragment mFragment = new ApWifiTipFragment();
        mFragment.setArguments(bundle);
        view.showFragment(mFragment);
    }

    @Override
    public void onEvent(final DevConfigRefreshEvent event) {
        // Dismisses any open dialog first; the view reset and the mode switch run 50 ms later on
        // mHandler.
        if (dialog != null) {
            dialog.dismiss();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.resetView();
                // Model types other than AP and EZ only reset the view.
                if (event.getModel() == DeviceModeType.AP) {
                    onConfigRefresh();
                } else if (event.getModel() == DeviceModeType.EZ) {
                    switchToEzConfig();
                }
            }
        }, 50L);
    }
}

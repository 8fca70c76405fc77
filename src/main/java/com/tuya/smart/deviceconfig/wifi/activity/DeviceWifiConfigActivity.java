/*
 * Lets the user choose how a device enters pairing, through a slow option tied to AP mode and a
 * quick option tied to EZ mode, each shown only when the category's link modes include it. The
 * Wi-Fi ssid and password arrive as intent extras through start. Picking an option shows a
 * full-page loading overlay and requests an activation token for the current home. A successful
 * token finishes this screen and opens the hotspot tip screen for AP or the config-and-result
 * screen otherwise. A resumed flag, set in onResume and cleared in onPause, stops that navigation
 * when the token arrives while the activity is not in front.
 */
package com.tuya.smart.deviceconfig.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.wifi.utils.Wifi;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

import unnamed.ConfigStatusBaseActivity;
import unnamed.ConfigType;
import unnamed.ConfigWebViewOpener;
import unnamed.EventTracker;
import unnamed.LoadingDialogHelper;
import unnamed.ServiceLocator2;
import unnamed.ToastUtil2;
import unnamed.TrackParam;

public class DeviceWifiConfigActivity extends ConfigStatusBaseActivity {
    private String ssid;
    private String password;
    /**
     * True only between onResume and onPause; jumpToResult checks it so a late token callback does
     * not navigate from a background screen.
     */
    private boolean resumed;
    /**
     * Filled by a successful token request and passed on to the next screen by jumpToResult.
     */
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupLinkModes runs before parseIntent, which is fine because ssid is read only inside
        // the click handlers.
        setupLinkModes();
        parseIntent();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            ssid = intent.getStringExtra("ssid");
            password = intent.getStringExtra("password");
        }
    }

    private void setupLinkModes() {
        // category comes from the base class; with no category, or a null or empty link mode list,
        // the whole block of options is hidden.
        if (category == null) {
            hideBlockStatus();
        } else {
            List<Integer> linkModes = category.getLinkModeTypes();
            if (linkModes == null || linkModes.size() == 0) {
                hideBlockStatus();
            } else {
                // Each option is checked on its own; e.g. a list holding only the EZ type hides
                // the slow option and keeps the quick one clickable.
                if (!linkModes.contains(ConfigType.AP.getType())) {
                    hideSlowStatus();
                } else {
                    slowLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivation(ConfigType.AP);

                            EventTracker.SPECIAL_PROJECT_TWO.start(new TrackParam<String>("light_status", "slow"));
                        }
                    });
                }
                if (!linkModes.contains(ConfigType.EZ.getType())) {
                    hideQuickStatus();
                } else {
                    quickLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When Wifi.INSTANCE.isAvailable reports true for the ssid, the user
                            // is asked the mixing question before EZ starts, instead of starting
                            // EZ at once.
                            if (Wifi.INSTANCE.isAvailable(ssid)) {
                                showMixingDialog();
                            } else {
                                startActivation(ConfigType.EZ);
                            }

                            EventTracker.SPECIAL_PROJECT_TWO.start(new TrackParam<String>("light_status", "quick"));
                        }
                    });
                }
            }
        }
    }

    private void showMixingDialog() {
        // Confirm opens the AP help URL, or null when the category has no display, and stays on
        // this screen; cancel goes on with EZ activation.
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "", getString(R.string.config_wifi_5g_mixing_check),
                getString(R.string.config_wifi_245g_yes), getString(R.string.config_wifi_245g_no),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        ConfigWebViewOpener.openUri(DeviceWifiConfigActivity.this,
                                category.getDisplay() != null ? category.getDisplay().getApHelpUrl() : null);
                    }

                    @Override
                    public void onCancelClick() {
                        startActivation(ConfigType.EZ);
                    }
                });
    }

    private void startActivation(ConfigType linkType) {
        // Captured by the token callback so jumpToResult gets the mode that was chosen.
        final ConfigType type = linkType;
        LoadingDialogHelper.showFullPageLoading(this);
        // The token is requested for the home id reported by the family service.
        long id = ((AbsFamilyService) ServiceLocator2.getInstance()
                .getService(AbsFamilyService.class.getName())).getCurrentHomeId();
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(id, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String tu) {
                LoadingDialogHelper.dismissFullPageLoading();
                // An empty token dismisses the overlay and shows a toast but never navigates.
                if(TextUtils.isEmpty(tu)) {
                    ToastUtil2.showShortToast(getApplicationContext(), "token is null");
                    return;
                }

                token = tu;
                jumpToResult(type);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failed request shows the error message and leaves the user on this screen to
                // retry.
                ToastUtil2.showShortToast(getApplicationContext(), errorMsg);
                LoadingDialogHelper.dismissFullPageLoading();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    public void jumpToResult(ConfigType linkType) {
        if (!resumed) {
            return;
        }
        // This screen finishes before the next one starts, so back navigation skips it.
        finish();
        // Modes are compared by their integer type; every mode other than AP goes to the
        // config-and-result screen.
        if (linkType.getType() == ConfigType.AP.getType()) {
            WifiHotspotTipActivity.Companion.start(this, token, ssid, password);
        } else{
            DeviceConfigAndResultActivity.Companion.startWithConfig(this, ssid, password, token, "", linkType);
        }
    }

    public static void start(Activity activity, String ssid, String password) {
        // Does nothing for a null activity or an empty ssid; the password may be null or empty.
        if (activity == null || TextUtils.isEmpty(ssid)) {
            return;
        }
        Intent i = new Intent(activity, DeviceWifiConfigActivity.class);
        i.putExtra("ssid", ssid);
        i.putExtra("password", password);
        activity.startActivity(i);
    }

    @Override
    public void onHelpClick() {
        // The reset screen is opened with link mode -1.
        DeviceResetActivity.Companion.startWithLinkMode(this, -1);
    }
}

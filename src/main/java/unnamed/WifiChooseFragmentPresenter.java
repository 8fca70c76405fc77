/*
 * Drives the Wi-Fi choice step of pairing. It watches connectivity to fill in the SSID and any
 * stored password, checks location permission and service, and vets the credentials before asking
 * the SDK for an activator token. loadWifiInfo reads the view's values and hands off through
 * onSsidReady. checkAndConnect then runs the AP, empty-password and space checks. After those come
 * checkFrequencyAndConnect, requestActivatorToken and startPairing, which posts the credentials
 * and token under the caller's code. The context must be an Activity, because the dialogs,
 * getIntent and runOnUiThread all cast it.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;
import com.tuya.smart.deviceconfig.wifi.utils.Wifi;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class WifiChooseFragmentPresenter extends BasePresenter {
    /**
     * The screen this presenter reads credentials from and writes SSID, password, loading and
     * no-Wi-Fi state to.
     */
    public IWifiChooseView view;
    public Context context;
    /**
     * When true and the SSID is valid, checkFrequencyAndConnect skips the isCurrentSecured check
     * and its dialog.
     */
    public boolean isEzMode;
    /**
     * Filled by loadWifiInfo from the view so that subclasses can read them in onSsidReady.
     */
    protected String ssid;
    protected String password;
    /**
     * Used to start the location settings screen for a result and to finish the hosting activity.
     */
    public ConfigFragment fragment;
    /**
     * When true, a lost connection leaves the view alone instead of showing the no-Wi-Fi dialog
     * and state.
     */
    private boolean ignoreNoWifi = false;
    /**
     * Re-checks Wi-Fi on each connectivity broadcast and ignores any other action. It is active
     * only between registerNetworkReceiver and unregisterNetworkReceiver.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    checkWifiNetworkStatus();
                    break;
                default:
            }
        }
    };

    public WifiChooseFragmentPresenter(Context context, IWifiChooseView view, ConfigFragment fragment, boolean isEzMode) {
        super(context);
        this.context = context;
        this.view = view;
        this.fragment = fragment;
        this.isEzMode = isEzMode;
    }

    public void setIgnoreNoWifi(boolean ignoreNoWifi) {
        this.ignoreNoWifi = ignoreNoWifi;
    }

    /**
     * Asks for fine location only when the SSID field is still empty, Wi-Fi is not disabled and
     * location is enabled. Each failed condition returns quietly, except that a disabled location
     * service first gets the settings dialog from ensureLocationEnabled. 222 is the request code
     * passed along with the permission.
     */
    public void checkLocationPermission() {
        if (!TextUtils.isEmpty(view.getSsid())) {
            return;
        }
        if (NetworkUtil2.isWifiDisabled(context)) {
            return;
        }
        if (!ensureLocationEnabled()) {
            return;
        }
        showPermissionSettingsDialog(Manifest.permission.ACCESS_FINE_LOCATION, 222);
    }

    /**
     * Shows a dialog leading to the app's permission settings when the permission was denied.
     */
    @SuppressLint("JavaChineseString")
    public void showPermissionSettingsDialog(String permission, int requestCode) {
        // The settings dialog appears only when requestPermission returns false,
        // shouldShowPermissionRationale returns false and the view reports hasLocationPermission.
        // In every other case nothing is shown here.
        if (!PermissionUtil.requestPermission(permission, requestCode, context) &&
                !PermissionUtil.shouldShowPermissionRationale(permission, context)) {
            if (view.hasLocationPermission()) {
                FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title),
                        context.getString(R.string.wifi_to_reopen_permission_location),
                        context.getString(R.string.setup), context.getString(R.string.ty_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                // Opens this app's details page in system settings, using a
                                // package URI built from the application package name.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", context.getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });

            }
        }
    }

    /**
     * Returns whether location is enabled; if not, offers to open the location settings.
     */
    public boolean ensureLocationEnabled() {
        // The result reflects the state at call time. Turning location on from the dialog does not
        // change what this call returns.
        boolean isGPSEnable = PermissionUtil.isGpsEnabled(context);
        if (!isGPSEnable) {
            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title),
                    context.getString(R.string.ty_notify_location_setup),
                    context.getString(R.string.setup), context.getString(R.string.ty_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The click can arrive after the fragment is detached, and
                            // startActivityForResult then throws, hence the isAdded guard. 1315 is
                            // the request code the fragment gets back.
                            if (fragment.isAdded()) {
                                fragment.startActivityForResult(intent, 1315);
                            }
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
        }
        return isGPSEnable;
    }

    public void closePage() {
        // Finishes the whole hosting activity, not just this fragment.
        fragment.getActivity().finish();
    }

    /**
     * Copies SSID and password into the fields before any check, so onSsidReady sees the values as
     * they were at this call. An empty SSID shows a dialog and stops, and onSsidReady is not
     * called.
     */
    public void loadWifiInfo() {
        ssid = view.getSsid();
        password = view.getPassword();

        if (TextUtils.isEmpty(ssid)) {
            showSsidEmptyDialog();
            return;
        }

        onSsidReady();
    }

    /**
     * Subclass hook, reached only when the ssid field is non-empty.
     */
    protected abstract void onSsidReady();

    /**
     * The checks run in a fixed order: device AP connected, empty password, password containing a
     * space, then frequency. The first failing check shows its dialog and stops. Confirming any of
     * these dialogs jumps to checkFrequencyAndConnect with the view's current values, so later
     * checks are skipped. For example, an empty password the user confirms never reaches the space
     * check.
     */
    protected void checkAndConnect(int code, final String ssid, final String password) {
        if (DeviceApSsidUtil.isDeviceApConnected(context)) {
            showApDialog(code, ssid);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showNoCodeDialog(code);
            return;
        }

        if (password.contains(" ")) {
            showBlankPasswordDialog(code);
            return;
        }

        checkFrequencyAndConnect(code, ssid, password);
    }


    public void showSsidEmptyDialog() {
        // Both buttons just close the dialog; the user has to fill in the SSID and try again.
        FamilyDialogUtils.showConfirmDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title),
                context.getString(R.string.wifi_ssid_empty), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Only an SSID the view reports as valid is checked further. In EZ mode, or when
     * Wifi.instance.isCurrentSecured() is false, the token is requested; otherwise the
     * not-supported-5G dialog lets the user decide. An invalid SSID goes straight to the token
     * request.
     */
    protected void checkFrequencyAndConnect(int code, final String ssid, final String password) {
        if (view.isSsidValid()) {
            if (isEzMode) {
                requestActivatorToken(code, ssid, password);
                return;
            }
            if (!Wifi.instance.isCurrentSecured()) {
                requestActivatorToken(code, ssid, password);
                return;
            }
            //not support 5g
            showNotSupport5GDialog(code);
            return;
        }
        requestActivatorToken(code, ssid, password);
    }

    /**
     * Requests an activator token for the current home, then starts pairing.
     */
    protected void requestActivatorToken(final int code, final String ssid, final String password) {
        // The product id comes from the hosting activity's intent and is null when the extra is
        // absent. It is passed to the SDK as given.
        String pid = ((Activity) context).getIntent().getStringExtra("intent_data_pid");
        L.d("WifiChooseFragmentPresenter", "pid: " + pid);
        // Loading stays on until one of the two callbacks clears it.
        view.setLoading(true);
        // The token is scoped to the current home reported by the family service, which is looked
        // up by AbsFamilyService's class name.
        long homeId = ((AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName())).getCurrentHomeId();
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, pid, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                view.setLoading(false);
                // code passes through unchanged, so startPairing posts the navigation code chosen
                // by the caller.
                startPairing(code, ssid, password, token);
            }

            @Override
            public void onFailure(String s, String s1) {
                view.setLoading(false);
                // Shows the second callback argument as the message; the first is not used.
                ToastUtil2.showShortToast(context, s1);
            }
        });
    }

    private void showNotSupport5GDialog(final int code) {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title),
                context.getString(R.string.ez_notSupport_5G_tip),
                context.getString(R.string.ez_notSupport_5G_continue), context.getString(R.string.ez_notSupport_5G_change), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Continues with the view's current SSID and password, not the values that
                        // led here.
                        requestActivatorToken(code, view.getSsid(), view.getPassword());
                        // One tracking event fires when this dialog is shown, and another when the
                        // user continues anyway.
                        ConfigTracker.getInstance().track("8b2b755c1371405c2be398b8c155d70e");
                    }

                    @Override
                    public void onCancelClick() {
                        // The second button opens Wi-Fi settings instead of pairing.
                        view.openWifiSettings();
                    }
                });
        ConfigTracker.getInstance().track("ed91aca05b712658626d59e3dc67d94e");
    }

    private void showNoCodeDialog(final int code) {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title),
                context.getString(R.string.ty_add_network_nocode), context.getString(R.string.ty_add_network_nocode_goon),
                context.getString(R.string.action_back), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Continuing goes straight to the frequency check; the space check is not
                        // run.
                        checkFrequencyAndConnect(code, view.getSsid(), view.getPassword());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    private void showBlankPasswordDialog(final int code) {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title),
                context.getString(R.string.ty_add_network_blank), context.getString(R.string.ty_add_network_nocode_goon),
                context.getString(R.string.action_back), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Continuing keeps the password with its spaces exactly as the view holds
                        // it.
                        checkFrequencyAndConnect(code, view.getSsid(), view.getPassword());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    public void showNoWifiDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title),
                context.getString(R.string.ty_ez_current_no_wifi), context.getString(R.string.ty_ap_connect_go),
                context.getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Opens Wi-Fi settings through the view. Cancel leaves the screen in its
                        // no-Wi-Fi state.
                        view.openWifiSettings();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    private void showApDialog(final int code, String ssid) {
        // The message is the AP warning formatted with the SSID, followed by a fixed explanation
        // string.
        String content = String.format(context.getString(R.string.ty_add_wifi_ap), ssid)
                + context.getString(R.string.ty_network_add_explanation);
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title),
                content, context.getString(R.string.ty_add_network_isap_confirm),
                context.getString(R.string.ty_add_network_isap_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirming pairs anyway while still on the device AP, and the password
                        // checks are skipped as well.
                        checkFrequencyAndConnect(code, view.getSsid(), view.getPassword());
                    }

                    @Override
                    public void onCancelClick() {
                        // Cancel sends the user to Wi-Fi settings to switch networks.
                        view.openWifiSettings();
                    }
                });
    }

    /**
     * Passes the Wi-Fi credentials and token on to the pairing step and tracks the Wi-Fi type.
     */
    private void startPairing(int code, String ssid, String password, String token) {
        // The bundle carries the credentials and token to the step selected by code.
        Bundle bundle = new Bundle();
        bundle.putString("extra_key_ssid", ssid);
        bundle.putString("extra_key_pwd", password);
        bundle.putString("extra_key_token", token);
        ConfigNavigator.postCodeWithBundle(code, bundle);

        // The Wi-Fi type is computed only when tracking is enabled and does not affect pairing.
        ConfigTracker tracker = ConfigTracker.getTracker();
        if (tracker.isEnabled()) {
            Map<String, Object> params = new HashMap<>();
            // Starts as 5G_wifi. If isSaved(ssid) is true it becomes 2.4G_wifi. Otherwise, if
            // isCurrentSecured(ssid) is false, it becomes mixing_wifi when isAvailable(ssid) is
            // true, or 2.4G_wifi when isCurrentSecured() is false. Example: all four checks false
            // gives 2.4G_wifi; isSaved false with isCurrentSecured(ssid) true stays 5G_wifi.
            String wifiType = "5G_wifi";
            if (Wifi.instance.isSaved(ssid)) {
                wifiType = "2.4G_wifi";
            } else if (!Wifi.instance.isCurrentSecured(ssid)) {
                if (Wifi.instance.isAvailable(ssid)) {
                    wifiType = "mixing_wifi";
                } else if (!Wifi.instance.isCurrentSecured()) {
                    wifiType = "2.4G_wifi";
                }
            }
            params.put("wifi_type", wifiType);
            // The token is tracked together with the type.
            params.put("token", token);
            tracker.track(params);
        }
    }

    /**
     * Fills the SSID only when Wi-Fi is connected and an SSID can be read; otherwise the view
     * keeps what it had. Unlike checkWifiNetworkStatus, it never touches the password.
     */
    public void loadCurrentSsid() {
        L.d("WifiChooseFragmentPresenter", "requestViewData ");
        if (NetworkUtil2.isWifiConnected(context)) {
            String currentSSID = WiFiUtil.getCurrentSSID(context);
            if (!TextUtils.isEmpty(currentSSID)) {
                view.setSsid(currentSSID);
            }
        }
    }

    protected void checkWifiNetworkStatus() {
        L.d("WifiChooseFragmentPresenter", "checkWifiNetworkStatus");
        NetworkUtil2.getNetworkType(context);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    // Both checks must pass; either one failing counts as no Wi-Fi.
                    if (NetworkUtil2.isWifiConnected(context) && !NetworkUtil2.isWifiDisabled(context)) {
                        L.d("WifiChooseFragmentPresenter", "isWifiConnected");
                        String currentSSID = WiFiUtil.getCurrentSSID(context);
                        if (!TextUtils.isEmpty(currentSSID)) {
                            // Stored passwords are keyed per network, so SSID Home is looked up
                            // under TY_WIFI_PASSWD followed by Home. A null result means there is
                            // no entry, and the password field is left as it is.
                            String cachePassword = StorageHelper.getStringValue("TY_WIFI_PASSWD" + currentSSID, null);
                            if (!TextUtils.isEmpty(cachePassword)) {
                                // Stored values are decrypted with AesUtil before they reach the
                                // view.
                                view.setPassword(AesUtil.decrypt(cachePassword, AesUtil.localKey()));

                            }
                        }
                        // Set after the password, even when the SSID read back is empty.
                        view.setSsid(currentSSID);
                    } else {
                        if (!ignoreNoWifi) {
                            handleNoWifi();
                        }
                    }
                }

            }
        });
    }

    private void handleNoWifi() {
        // Shows the dialog and switches the view to its no-Wi-Fi state together.
        showNoWifiDialog();
        view.showNoWifi();
    }

    public void registerNetworkReceiver() {
        try {
            // Listens only for CONNECTIVITY_ACTION. Failures are printed rather than thrown.
            context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterNetworkReceiver() {
        try {
            if (connectivityReceiver != null) {
                // Unregistering a receiver that is not registered throws IllegalArgumentException.
                // The catch absorbs it, so repeated calls only print a stack trace.
                context.unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCommonConfigPage() {
        // Fetches the common service config. A null bean, an empty judge URL or an error does
        // nothing.
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                if (commonConfigBean == null) {
                    return;
                }
                String url = commonConfigBean.getJudge_url();
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Uri", url);
                    // The bundle opens the tuyaweb page bottom-to-top, with complete_submit as the
                    // left menu text and the left area disabled.
                    bundle.putString("transition_type", "bottom_to_top");
                    bundle.putInt("leftMenuId", R.string.complete_submit);
                    bundle.putBoolean("enableLeftArea", false);
                    SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "tuyaweb", bundle));
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Only the base cleanup runs; the connectivity receiver is unregistered separately through
        // unregisterNetworkReceiver.
        super.onDestroy();
    }
}

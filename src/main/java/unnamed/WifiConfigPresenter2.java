/*
 * Coordinates Wi-Fi configuration for one device uuid across a series of fragments, driven by
 * event-bus events. It registers for them in the constructor and drops them in onPageClosed. A
 * ConfigEvent with code 8 carries the chosen ssid, password and token, which are forwarded with
 * the uuid to WifiCredentialsFragment. A ConfigProcessEventModel for the same uuid ends the flow.
 * Success stores the encrypted Wi-Fi password and shows ConfigSuccessFragment. Any other status
 * shows a single failure dialog offering to exit or open a help page.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.bleconfig.R;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.bleconfig.event.ConfigProcessEvent;
import com.tuya.smart.bleconfig.view.IWifiContract;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.base.activity.BrowserActivity;

public class WifiConfigPresenter2 implements ConfigProcessEvent, IWifiContract.Presenter, DevConfigChangeFragmentEvent {

    private Activity activity;
    private IWifiContract.View view;
    private String devId;
    private String devName;
    private String uuid;
    private Dialog dialog;

    private String ssid;
    private String password;
    /**
     * Stops several failure events from stacking dialogs. It is cleared by either dialog button
     * and by a new code 8 event.
     */
    private boolean dialogShowing = false;
    private boolean support5G;

    public WifiConfigPresenter2(Activity activity, IWifiContract.View bindView, String uuid, boolean support5G) {
        this.activity = activity;
        this.view = bindView;
        this.uuid = uuid;
        this.support5G = support5G;
        this.view.setPresenter(this);
        // Stays subscribed until onPageClosed unregisters it, so that method must run when the
        // page closes.
        TuyaSdk.getEventBus().register(this);
    }

    // Shows the Wi-Fi config page.
    @Override
    public void showWifiChoosePage() {
        Bundle bundle = new Bundle();
        Support5GConfigFragment fragment = new Support5GConfigFragment();
        bundle.putBoolean("key_support_5G", support5G);
        fragment.setArguments(bundle);
        bundle.putInt("config_type", DeviceModeType.EZ.getType());
        this.view.showFirstFragment(fragment);
    }

    // Unregisters from the event bus and closes the failure dialog.
    @Override
    public void onPageClosed() {
        TuyaSdk.getEventBus().unregister(this);
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void onEventMainThread(ConfigEvent event) {
        // Only code 8 with a non-null bundle is acted on. Other events are ignored.
        if (event.getCode() == 8) {
            Bundle bundle = event.getBundle();
            if (bundle != null) {
                Bundle tmpBundle = new Bundle();
                ssid = bundle.getString("extra_key_ssid");
                password = bundle.getString("extra_key_pwd");
                tmpBundle.putString("INTENT_CONFIG_DEV_SSID", ssid);
                tmpBundle.putString("INTENT_CONFIG_DEV_PASSWORD", password);
                tmpBundle.putString("INTENT_CONFIG_DEV_TOKEN", bundle.getString("extra_key_token"));
                tmpBundle.putString("key_device_uuid", uuid);
                // Reset so that a failure in this new attempt can show the dialog again.
                dialogShowing = false;
                WifiCredentialsFragment fragment = new WifiCredentialsFragment();
                fragment.setArguments(tmpBundle);
                view.showNextFragment(fragment);
            }
        }
    }

    @Override
    public void onEvent(ConfigProcessEventModel event) {
        L.e("WiFiConfigPresenter", "onEvent: " + event);
        // Events for other uuids are ignored. devName is filled from the event's MAC value.
        if (TextUtils.equals(uuid, event.getUuid())) {
            this.devId = event.getDevId();
            this.devName = event.getMac();
            this.uuid = event.getUuid();
            if (event.getConfigStatus() == ConfigProcessEventModel.ConfigStatus.SUCCESS) {
                Bundle bundle = new Bundle();
                bundle.putString("key_deviceId", devId);
                bundle.putString("key_deviceName", devName);
                bundle.putString("key_uuid", uuid);
                // The password is stored only when both it and the ssid are non-empty. It is
                // encrypted with AesUtil under the local key and saved under "TY_WIFI_PASSWD"
                // followed by the ssid, so ssid "Home" gives the key "TY_WIFI_PASSWD" + "Home".
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(ssid)) {
                    StorageHelper.setStringValue("TY_WIFI_PASSWD" + ssid, AesUtil.encrypt(password, AesUtil.localKey()));
                }
                ConfigSuccessFragment fragment = new ConfigSuccessFragment();
                fragment.setArguments(bundle);
                view.showNextFragment(fragment);
            } else {
                showFailureDialog(event.getMsg());
            }
        }
    }

    private void showFailureDialog(String msg) {
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        // The dialog is kept in a field so onPageClosed can dismiss it.
        dialog = FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_simple_confirm_title)
                , activity.getString(R.string.ty_ez_status_failed_android)
                , activity.getString(R.string.ty_ez_status_failed_know)
                , activity.getString(R.string.ty_ez_help)
                , false
                , new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object obj) {
                        dialogShowing = false;
                        activity.finish();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object obj) {
                        // The help button clears the flag and starts the help lookup. The confirm
                        // button instead finishes the Activity.
                        dialogShowing = false;
                        openHelp();
                        return false;
                    }
                });
    }

    private void openHelp() {
        // The full-page loading view stays until the domain query answers. On success the returned
        // domain opens in the in-app browser. On error the loading view is removed and the error
        // message is shown as a toast.
        LoadingDialogHelper.showFullPageLoading(activity);

        String bizType = "faq";
        String bizCode = "mesh4";
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey(bizType, bizCode, new IQurryDomainCallback() {
            @Override
            public void onSuccess(String domain) {
                LoadingDialogHelper.dismissFullPageLoading();
                openBrowser(domain);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LoadingDialogHelper.dismissFullPageLoading();
                ToastUtil2.showShortToast(activity, errorMsg);
            }
        });

    }

    /**
     * 打开失败页面帮助界面
     */
    private void openBrowser(String url) {
        // Opens the given url in BrowserActivity, titled with the help string and with the Login,
        // Refresh and Toolbar extras set.
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("Login", false);
        intent.putExtra("Refresh", true);
        intent.putExtra("Toolbar", true);
        intent.putExtra("Title", activity.getString(R.string.ty_ez_help));
        intent.putExtra("Uri", url);
        activity.startActivity(intent);
    }
}

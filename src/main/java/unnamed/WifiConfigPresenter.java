/*
 * Runs the Wi-Fi step of configuring one device, identified by its uuid. It shows a Wi-Fi choice
 * fragment, then waits for an event-bus event with code 8 that carries the SSID, password and
 * token, and passes them to WifiCredentialsFragment. Progress events for the same uuid end in
 * view.onConfigResult. On success the password is stored encrypted under a key built from the
 * SSID. Bus registration starts in the constructor and ends in onPageClosed.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.bleconfig.event.ConfigProcessEvent;
import com.tuya.smart.bleconfig.view.IWifiContract;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.sdk.TuyaSdk;

public class WifiConfigPresenter implements ConfigProcessEvent, IWifiContract.Presenter, DevConfigChangeFragmentEvent {
    private IWifiContract.View view;
    private String resultName;
    private String ssid;
    private String deviceUuid;
    private String password;
    private String resultDesc;

    public WifiConfigPresenter(IWifiContract.View view, String deviceUuid) {
        this.view = view;
        this.deviceUuid = deviceUuid;
        this.view.setPresenter(this);
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void showWifiChoosePage() {
        Bundle mBundle = new Bundle();
        ScanConfigWifiChooseFragment fragment = new ScanConfigWifiChooseFragment();
        // 5 GHz Wi-Fi is offered only when the stored config flag for this uuid equals 1.
        mBundle.putBoolean("is_support_5g_wifi", (BleConfigManager.getConfigFlag(deviceUuid) == 1));
        fragment.setArguments(mBundle);
        mBundle.putInt("config_type", DeviceModeType.EZ.getType());
        view.showFirstFragment(fragment);

    }

    @Override
    public void onPageClosed() {
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEventMainThread(ConfigEvent configEvent) {
        // 8: Wi-Fi credentials entered
        if (configEvent.getCode() == 8){
            Bundle bundle = configEvent.getBundle();
            // A code-8 event without a bundle is ignored, and ssid and password keep their earlier
            // values.
            if (bundle != null){
                ssid = bundle.getString("extra_key_ssid");
                password = bundle.getString("extra_key_pwd");
                Bundle bund = new Bundle();
                bund.putString("INTENT_CONFIG_DEV_SSID", ssid);
                bund.putString("INTENT_CONFIG_DEV_PASSWORD", password);
                bund.putString("INTENT_CONFIG_DEV_TOKEN", bundle.getString("extra_key_token"));
                bund.putString("key_device_uuid", deviceUuid);

                WifiCredentialsFragment wifiCredentialsFragment = new WifiCredentialsFragment();
                wifiCredentialsFragment.setArguments(bund);
                view.showNextFragment(wifiCredentialsFragment);
            }
        }
    }

    @Override
    public void onEvent(ConfigProcessEventModel event) {
        L.e("FreeWiFiConfigPresenter", "onEvent: " + event);
        // Events for other uuids are ignored; two null uuids count as equal.
        if (TextUtils.equals(deviceUuid, event.getUuid())) {
            resultName = event.getDevId();
            resultDesc = event.getMac();
            deviceUuid = event.getUuid();
            if (event.getConfigStatus() == ConfigProcessEventModel.ConfigStatus.SUCCESS) {
                // Stored only when both values are non-empty. The key is the prefix followed by
                // the SSID, so SSID Home gives TY_WIFI_PASSWDHome.
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(ssid)) {
                    StorageHelper.setStringValue("TY_WIFI_PASSWD" + ssid, AesUtil.encrypt(password, AesUtil.localKey()));
                }
                view.onConfigResult(true, "", resultName, deviceUuid, resultDesc);
            } else {
                // Any status other than SUCCESS is reported as a failure, with the same name, uuid
                // and description fields.
                view.onConfigResult(false, "", resultName, deviceUuid, resultDesc);
            }
        }
    }

}

/*
 * Runs device network pairing in three modes (AP, EZ and Bluetooth) and turns SDK callbacks into
 * numbered results: 1 when the device is found, 2 when it is bound, 3 on activation and 4 on
 * error. Every success and error is also recorded in the shared ConfigDeviceCache. AP and EZ store
 * their activator in one field, so stopActivator and onDestroy act on the most recent one;
 * onDestroy also clears the cache.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.HashMap;
import java.util.Map;

public class DeviceActivatorModel2 extends ConfigBaseModel {
    /**
     * The most recent AP or EZ activator; Bluetooth pairing never sets it, so stopActivator does
     * not affect a Bluetooth run.
     */
    private ITuyaActivator activator;

    public DeviceActivatorModel2(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }

    public void startApActivator(String ssid, String password, String token, long timeOut) {
        // AP mode builds a single activator with TY_AP, passing the token and timeout to the SDK
        // unchanged.
        activator = TuyaHomeSdk.getActivatorInstance().newActivator(new ActivatorBuilder()
            .setSsid(ssid)
            .setContext(mContext)
            .setPassword(password)
            .setActivatorModel(ActivatorModelEnum.TY_AP)
            .setTimeOut(timeOut)
            .setToken(token)
            .setListener(new ITuyaSmartActivatorListener() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    // The error is recorded in the cache before code 4 is reported, so whoever
                    // handles code 4 can already find it there.
                    ConfigDeviceCache.getInstance().addConfigErrorsFromJson(errorCode, errorMsg);
                    resultError(4, errorCode, errorMsg);
                }

                @Override
                public void onActiveSuccess(DeviceBean devResp) {
                    ConfigDeviceCache.getInstance().addDevice(devResp);
                    // The device is cached before code 3 is reported; the result carries only the
                    // device id.
                    resultSuccess(3, devResp.getDevId());
                }

                @Override
                public void onStep(String step, Object data) {
                    // Step names other than these two are ignored. "device_find" forwards the
                    // SDK's data object unchanged as code 1; "device_bind_success" expects a
                    // DeviceBean and sends only its id as code 2.
                    switch (step) {
                        case "device_find":
                            resultSuccess(1, data);

                            break;
                        case "device_bind_success":
                            resultSuccess(2, ((DeviceBean) data).getDevId());
                            break;
                    }
                }
            }));
        activator.start();
    }

    public void startEzActivator(String ssid, String password, String token, long timeOut) {
        // EZ mode uses newMultiActivator with TY_EZ; its callbacks behave exactly like the AP
        // ones.
        activator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder()
                .setSsid(ssid)
                .setContext(mContext)
                .setPassword(password)
                .setActivatorModel(ActivatorModelEnum.TY_EZ)
                .setTimeOut(timeOut)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ConfigDeviceCache.getInstance().addConfigErrorsFromJson(errorCode, errorMsg);
                        resultError(4, errorCode, errorMsg);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        ConfigDeviceCache.getInstance().addDevice(devResp);
                        resultSuccess(3, devResp.getDevId());
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        switch (step) {
                            case "device_find":
                                resultSuccess(1, data);

                                break;
                            case "device_bind_success":
                                resultSuccess(2, ((DeviceBean) data).getDevId());
                                break;
                        }
                    }
                }));
        activator.start();
    }

    /**
     * Bluetooth mode passes the Wi-Fi credentials and token in a map to the BLE manager, for the
     * device with this uuid in the cached home.
     */
    public void startBleConfig3(String ssid, String password, String token, String uuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("ssid", ssid);
        map.put("password", password);
        map.put("token", token);
        TuyaHomeSdk.getBleManager().startBleConfig(DeviceConfigCache.getHomeId(), uuid, map, new ITuyaBleConfigListener() {
            @Override
            public void onSuccess(DeviceBean bean) {
                ConfigDeviceCache.getInstance().addDevice(bean);
                // Success sends codes 2 and 3 back to back; code 3 carries the whole DeviceBean,
                // not just the id as in AP and EZ.
                resultSuccess(2, null);
                resultSuccess(3, bean);
            }

            @Override
            public void onFail(String code, String msg, Object handler) {
                ConfigDeviceCache.getInstance().addConfigErrorsFromJson(code, msg);
                // Failure reports code 4 with the SDK error code but no message text.
                resultError(4, code, "");
            }
        });
        // Code 1 is reported right after the Bluetooth request is issued, not from an SDK
        // callback.
        resultSuccess(1, null);
    }

    public void stopActivator() {
        if (activator != null) {
            // stop only halts pairing; the activator is still kept for onDestroy.
            activator.stop();
        }
    }

    @Override
    public void onDestroy() {
        if (activator != null) {
            activator.onDestroy();
        }
        // The cache is cleared whether or not an activator exists, so recorded devices and errors
        // last only as long as this model.
        ConfigDeviceCache.getInstance().clearAll();
    }
}

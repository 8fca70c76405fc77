/*
 * Pairs a camera through the SDK camera activator and turns its callbacks into cache entries and
 * navigation codes. It uses the ssid, password and token held by the base presenter. resumeConfig
 * builds and starts the activator, stopConfig sets busy so later callbacks are dropped, and
 * onDestroy releases it. The inherited skipStorage flag is shared by device discovery and the 1007
 * error, so code 13 is posted at most once.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public class CameraActivatorPresenter extends BindDevicePresenter{

    /**
     * Null until resumeConfig runs; stopConfig and onDestroy check for that.
     */
    protected ITuyaCameraDevActivator activator;

    public CameraActivatorPresenter(Activity activity, Fragment fragment, IBindDeviceView bindDeviceView) {
        super(activity, fragment, bindDeviceView);
    }

    @Override
    public void resumeConfig() {
        super.resumeConfig();
        // Built from the inherited ssid, password and token, with a timeout value of 120 passed to
        // the builder.
        activator = TuyaHomeSdk.getActivatorInstance().newCameraDevActivator(
                new TuyaCameraActivatorBuilder().setContext(activity).
                        setSsid(ssid).setPassword(password)
                        .setToken(token).setTimeOut(120L).setListener(new ITuyaSmartCameraActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // busy is set by stopConfig, so callbacks arriving after a stop are
                        // dropped before they touch the cache.
                        if(busy) {
                            return;
                        }
                        ConfigDeviceCache.getInstance().addConfigErrorsFromJson(errorCode,errorMsg);
                        handleConfigError(errorCode, errorMsg);
                    }

                    @Override
                    public void onActiveSuccess(final DeviceBean devResp) {
                        if(busy) {
                            return;
                        }
                        // The device is cached before onDeviceFound, so the success screen can
                        // read it from ConfigDeviceCache.
                        ConfigDeviceCache.getInstance().addDevice(devResp);
                        onDeviceFound(devResp.getDevId());
                    }

                    @Override
                    public void onQRCodeSuccess(String qrcodeUrl) {

                    }
                }
                )
        );
        activator.start();
    }

    @Override
    protected void onDeviceFound(String deviceId) {
        super.onDeviceFound(deviceId);
        // Only the first call posts 13. The flag then stays true, so later finds post nothing
        // extra.
        if(!skipStorage) {
            ConfigNavigator.postCode(13);
        }
        skipStorage = true;
    }

    @Override
    protected void handleConfigError(String errorCode, String errorMsg) {
        super.handleConfigError(errorCode, errorMsg);
        // For 1007, the first occurrence posts 13 and sets the flag. Once the flag is set, whether
        // by this branch or by onDeviceFound, postSimpleEvent is sent instead. Every other error
        // code posts 14.
        if("1007".equals(errorCode)) {
            if(skipStorage) {
                ConfigNavigator.postSimpleEvent();
            } else {
                skipStorage = true;
                ConfigNavigator.postCode(13);
            }
        } else {
            ConfigNavigator.postCode(14);
        }
    }

    @Override
    public void stopConfig() {
        // Set before stopping, so callbacks fired while the activator shuts down are ignored.
        busy = true;
        if (null != activator) {
            activator.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != activator) {
            activator.onDestroy();
        }
    }

    @Override
    protected void finishConfig() {
        // Posts code 5 without calling the base method.
        ConfigNavigator.postCode(5);
    }
}

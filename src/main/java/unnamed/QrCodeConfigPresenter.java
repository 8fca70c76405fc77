/*
 * Drives setup of a device by QR code. On each resume it builds a QR code activator for the
 * current home with a 120 second timeout and starts it. Activator callbacks feed errors and found
 * devices into ConfigDeviceCache and the base presenter's hooks, and are ignored once stopConfig
 * sets busy. Error 1007 moves the flow on through ConfigNavigator, while any other error stops
 * setup and shows a dialog that closes the activity. The skipStorage flag keeps code 16 from being
 * posted more than once.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class QrCodeConfigPresenter extends BindDevicePresenter {

    private ITuyaActivator activator;

    public QrCodeConfigPresenter(Activity activity, Fragment fragment, IBindDeviceView bindDeviceView) {
        super(activity, fragment, bindDeviceView);
    }

    @Override
    public void resumeConfig() {
        super.resumeConfig();
        // The family service is cast and used without a null check, so it must be registered
        // before resumeConfig runs.
        AbsFamilyService familyService =
                (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        long homeId = familyService.getCurrentHomeId();
        // Each resume builds a new activator and replaces the field, so only the latest one is
        // stopped or destroyed later.
        activator = TuyaHomeSdk.getActivatorInstance().newQRCodeDevActivator(new TuyaQRCodeActivatorBuilder()
                .setUuid(uuid)
                .setHomeId(homeId)
                .setContext(activity)
                .setTimeOut(120L)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Every callback returns early once busy is true, so events arriving after
                        // stopConfig are ignored.
                        if (busy) {
                            return;
                        }
                        ConfigDeviceCache.getInstance().addConfigErrorsFromJson(errorCode, errorMsg);
                        handleConfigError(errorCode, errorMsg);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {
                        if (busy) {
                            return;
                        }
                        ConfigDeviceCache.getInstance().addDevice(deviceBean);
                        onDeviceFound(deviceBean.getDevId());
                    }

                    @Override
                    public void onStep(String s, Object o) {
                        if (busy) {
                            return;
                        }
                        switch (s) {
                            // On the device_find step the payload goes to onConfigFailed as a
                            // String. The device_bind_success step carries a DeviceBean whose id
                            // goes to onConfigSuccess.
                            case "device_find":
                                onConfigFailed((String) o);
                                break;
                            case "device_bind_success":
                                DeviceBean deviceBean = (DeviceBean) o;
                                onConfigSuccess(deviceBean.getDevId());
                                break;
                            default:
                                break;
                        }
                    }
                }));
        activator.start();
    }

    @Override
    protected void handleConfigError(String errorCode, String errorMsg) {
        super.handleConfigError(errorCode, errorMsg);

        // The first 1007 error posts code 16 and later ones post a simple event. skipStorage is
        // shared with onDeviceFound, so after a device is found only the simple event is posted.
        if ("1007".equals(errorCode)) {
            if (skipStorage) {
                ConfigNavigator.postSimpleEvent();
            } else {
                skipStorage = true;
                ConfigNavigator.postCode(16);
            }

        } else {
            // Other errors stop the activator first, so no more callbacks are handled while the
            // dialog is shown.
            stopConfig();
            FamilyDialogUtils.showConfirmAndCancelDialog(activity,
                    activity.getString(R.string.ty_simple_confirm_title),
                    errorMsg, new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            activity.finish();
                        }

                        @Override
                        public void onCancelClick() {
                            activity.finish();
                        }
                    });
        }
    }

    @Override
    public void stopConfig() {
        busy = true;
        if (activator != null) {
            activator.stop();
        }
    }

    @Override
    protected void finishConfig() {
    }

    @Override
    protected void onDeviceFound(String devId) {
        super.onDeviceFound(devId);
        if (!skipStorage) {
            ConfigNavigator.postCode(16);
        }
        skipStorage = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activator != null) {
            activator.onDestroy();
        }
    }
}

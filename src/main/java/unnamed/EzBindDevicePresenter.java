/*
 * Binds a device in EZ mode. resumeConfig starts the activator with the ssid, password and token
 * held by the base presenter, and results come back through mHandler to the base class, which
 * calls the overrides below. They report progress through ConfigNavigator codes: 1 when the device
 * is first found, 2 on failure and 5 on finish.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class EzBindDevicePresenter extends BindDevicePresenter {
    private DeviceActivatorModel2 configManager;

    public EzBindDevicePresenter(Activity activity, Fragment fragment, IBindDeviceView bindView) {
        super(activity, fragment, bindView);
        configManager = new DeviceActivatorModel2(activity, mHandler);
    }

    @Override
    public void resumeConfig() {
        super.resumeConfig();

        // The timeout argument is 2 * 60 = 120.
        configManager.startEzActivator(ssid, password, token, 2 * 60);
    }


    @Override
    protected void onDeviceFound(String devId) {
        super.onDeviceFound(devId);

        // skipStorage ensures code 1 is posted once, whether it is triggered by a device being
        // found or by error 1007.
        if (!skipStorage) {
            ConfigNavigator.postCode(1);
        }
        skipStorage = true;
    }

    @Override
    protected void handleConfigError(String errorCode, String errorMsg) {
        super.handleConfigError(errorCode, errorMsg);
        // The first 1007 error posts code 1 and sets the flag; later ones post a simple event
        // instead. Any other error code stops the activator and posts code 2.
        if ("1007".equals(errorCode)) {
            if (skipStorage) {
                ConfigNavigator.postSimpleEvent();
            } else {
                skipStorage = true;
                ConfigNavigator.postCode(1);
            }
        } else {
            stopConfig();
            ConfigNavigator.postCode(2);
        }
    }

    @Override
    protected void finishConfig() {
        ConfigNavigator.postCode(5);
    }

    @Override
    public void stopConfig() {
        L.logInLocal("EzBindDevicePresenter", "stopConfig ");
        // busy is set before the activator is stopped.
        busy = true;
        configManager.stopActivator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        configManager.onDestroy();
    }
}

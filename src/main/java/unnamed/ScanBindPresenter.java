/*
 * AP-mode bind presenter. It runs DeviceActivatorModel2 with the ssid, password and token and a
 * value of 120, then reports through codes that ApConfigPresenter handles: 3 for the success page,
 * 4 for the failure page and 6 for a refresh. skipStorage makes sure code 3 is posted only once.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class ScanBindPresenter extends BindDevicePresenter {
    private DeviceActivatorModel2 bindTimer;

    public ScanBindPresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        super(activity, fragment, view);
        bindTimer = new DeviceActivatorModel2(activity, mHandler);
    }

    @Override
    protected void finishConfig() {
        ConfigNavigator.postCode(6);
    }

    @Override
    protected void onDeviceFound(String devId) {
        super.onDeviceFound(devId);
        // Only the first found device, or the first "1007" error, posts code 3; after that
        // skipStorage stays true.
        if (!skipStorage) {
            ConfigNavigator.postCode(3);
        }
        skipStorage = true;
    }

    @Override
    protected void handleConfigError(String code, String errorMsg) {
        super.handleConfigError(code, errorMsg);
        // A repeated "1007" posts a simple event instead of code 3 again.
        if ("1007".equals(code)) {
            if (skipStorage) {
                ConfigNavigator.postSimpleEvent();
            } else {
                skipStorage = true;
                ConfigNavigator.postCode(3);
            }
        } else {
            // Any other error code stops the activator before the failure code 4 is posted.
            stopConfig();
            ConfigNavigator.postCode(4);
        }
    }

    @Override
    public void stopConfig() {
        busy = true;
        bindTimer.stopActivator();
    }

    @Override
    public void resumeConfig() {
        super.resumeConfig();
        bindTimer.startApActivator(ssid, password, token, 120L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bindTimer.onDestroy();
    }
}

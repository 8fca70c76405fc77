/*
 * Builds the success list from devices and errors collected in ConfigDeviceCache, and empties that
 * cache when the presenter is destroyed.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class BindDeviceSuccessPresenter2 extends BindDeviceSuccessPresenter {

    public BindDeviceSuccessPresenter2(Context context, IBindDeviceSuccessView view) {
        super(context, view);
    }

    @Override
    public void refreshDevices() {
        buildDeviceList(ConfigDeviceCache.getInstance().getDeviceList(), ConfigDeviceCache.getInstance().getConfigErrors());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the next pairing session starts with no leftover
        // devices or errors.
        ConfigDeviceCache.getInstance().clearAll();
    }
}

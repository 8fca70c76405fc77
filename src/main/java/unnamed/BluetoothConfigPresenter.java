/*
 * Handles the Bluetooth branch of device configuration. On refresh it optionally tracks the config
 * type, opens the bleScan page and closes the current activity. Its status model is a
 * ConfigGuideModel of type BT.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.HashMap;
import java.util.Map;

public class BluetoothConfigPresenter extends ConfigBasePresenter implements PageCloseEvent {

    public BluetoothConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }

    @Override
    public void onConfigRefresh() {
        ConfigTracker tracker = ConfigTracker.getTracker();
        // Tracking is skipped when the tracker is disabled; navigation happens either way.
        if (tracker.isEnabled()) {
            Map<String, Object> params = new HashMap<>();
            params.put("config_type", "bluetooth");
            tracker.track(params);
        }
        // The scan page is opened before finishing, so the user lands on it instead of the
        // previous screen.
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "bleScan"));
        view.finishActivity();
    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        return new ConfigGuideModel(context, ConfigType.BT);
    }

}

/*
 * Configures GPRS mode. onConfigRefresh opens the device-scan activity and records an entry event
 * only when tracking is already active. createStatusModel supplies a guide model of GPRS type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.deviceconfig.gprs.activity.DeviceScanActivity;

import java.util.HashMap;
import java.util.Map;

public class GprsConfigPresenter extends ConfigBasePresenter {
    public GprsConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }

    @Override
    public void onConfigRefresh() {
        openScanPage();

        ConfigTracker configTracker = ConfigTracker.getEnterTracker();
        if (configTracker.isTracking()) {
            Map<String, Object> props = new HashMap<>();
            props.put("config_type", "gprs");
            configTracker.track(props);
        }
    }

    private void openScanPage() {
        Intent intent = new Intent(context, DeviceScanActivity.class);
        // The context must be an Activity, or this cast throws.
        ActivityNavigator.startActivity((Activity) context, intent, 0, true);
    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        return new ConfigGuideModel(context, ConfigType.GPRS);
    }
}

/*
 * Wraps a configuration outcome in a ConfigProcessEventModel and posts it on the SDK event bus;
 * status code 1 becomes SUCCESS and any other code becomes FAIL.
 */
package unnamed;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.ble.api.ConfigErrorBean;

public class ConfigEventPoster {

    public static void postConfigEvent(String devId, String nuuid, String mac, int status, String deviceName, String msg, ConfigErrorBean errorBean) {
        postEvent(new ConfigProcessEventModel(devId, nuuid, mac, ConfigProcessEventModel.statusFromCode(status), deviceName, msg, errorBean));
    }

    private static void postEvent(Object eventModel) {
        TuyaSmartSdk.getEventBus().post(eventModel);
    }

}

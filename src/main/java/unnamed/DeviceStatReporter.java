/*
 * Builds an analytics event for a panel activity and hands it to the stat service found through
 * ServiceLocator. Parameters come from the activity's intent extras, plus the product id and
 * bundle version taken from the cached device, or from a group converted into a device.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class DeviceStatReporter {

    public static void reportEvent(Activity activity, long startTime, String loadingType, String eventId) {
        String devId = ActivityIntentExtras.getDevId(activity);
        Map<String, String> parameters = new HashMap<>();

        parameters.put("uiId", ActivityIntentExtras.getUiId(activity));
        parameters.put("uiVersion", ActivityIntentExtras.getUiPathAlt(activity));
        parameters.put("dId", devId);
        // duration in seconds
        parameters.put("duration", "" + (System.currentTimeMillis() - startTime) / 1000.0F);
        parameters.put("mode", loadingType);

        long groupId = ActivityIntentExtras.getGroupId(activity);

        if (!TextUtils.isEmpty(devId)) {
            DeviceBean deviceBean = null;

            // A group id of -1 means the device is looked up directly; otherwise only groups of
            // type 0 or 2 are converted, and any other type leaves rnVersion and pId out of the
            // event.
            if (groupId == -1) {
                deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            } else {
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                if (groupBean != null && (groupBean.getType() == 0 || groupBean.getType() == 2)) {
                    deviceBean = PanelHelper.groupToDevice(groupBean);
                }
            }

            if (deviceBean != null) {
                String rnVersion = deviceBean.getAppRnVersion();
                parameters.put("rnVersion", rnVersion);
                parameters.put("pId", deviceBean.getProductId());
            }
        }


        // If no stat service is registered, the event is dropped without an error.
        StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        if (statService != null) {
            statService.event(eventId, parameters);
        }

    }
}

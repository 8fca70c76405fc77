/*
 * Posts objects on the SDK's shared event bus; camera messages are logged under the kestrel tag
 * before they are posted.
 */
package unnamed;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;

public class EventBusHelper {
    public static void postEvent(Object obj) {
        TuyaSmartSdk.getEventBus().post(obj);
    }

    public static void postCameraMessage(CameraNotifyModel cameraNotifyModel) {
        L.d("kestrel", "notifyCameraMessage:" + cameraNotifyModel);
        postEvent((Object) cameraNotifyModel);
    }
}

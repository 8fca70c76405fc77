/*
 * Static helpers that post a refresh event or a device event on the SDK's shared event bus;
 * postDeviceEvent passes groupId as the event's second value.
 */
package unnamed;

import com.tuya.smart.android.base.TuyaSmartSdk;

public final class EventPoster {

    public static void postRefresh(){
        post(new RefreshEvent());
    }

    public static void postDeviceEvent(String devId, long groupId){
        post(new DeviceEvent2(devId, groupId));
    }

    private static void post(Object event){
        TuyaSmartSdk.getEventBus().post(event);
    }
}

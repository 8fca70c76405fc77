/*
 * Posts a device bean to the SDK event bus, so every registered subscriber receives it.
 */
package unnamed;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.popup.bean.NewScanDeviceBean;

/**
 * 向EventBus广播扫描到的设备
 */
public class DeviceEventPublisher {
    public static void publish(NewScanDeviceBean event) {
        TuyaSmartSdk.getEventBus().post(event);
    }
}

/*
 * Posts a discovered device bean on the SDK event bus for subscribers of DiscoverDataBean;
 * BleScanManager calls it for devices found after its listeners were notified.
 */
package unnamed;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.deviceconfig.discover.bean.DiscoverDataBean;

public class DiscoverEventPublisher {

    public static void publishDiscovery(DiscoverDataBean discoverDataBean) {
        TuyaSmartSdk.getEventBus().post(discoverDataBean);

    }

}

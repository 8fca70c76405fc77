/*
 * Supplies the widget data manager with WiFi devices. It merges a home's own and shared devices
 * and keeps those whose product has a positive shortcut switch dp. Each device's id is its dev id,
 * and each gets a WifiWidgetOperator that shares the manager's listener.
 */
package unnamed;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.luncherwidget.manager.OnUpdateListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceWidgetManager extends AbsDataManager<DeviceBean> {

    public DeviceWidgetManager(OnUpdateListener listener) {
        super(listener);
    }

    @Override
    List<DeviceBean> getDevices(HomeBean defaultHome) {
        // Owned devices come first, then shared ones, and widget order follows. A null list from
        // either source is skipped.
        List<DeviceBean> list = new ArrayList<>();
        List<DeviceBean> deviceList = defaultHome.getDeviceList();
        if (deviceList != null)
            list.addAll(deviceList);
        List<DeviceBean> sharedDeviceList = defaultHome.getSharedDeviceList();
        if (sharedDeviceList != null)
            list.addAll(sharedDeviceList);
        return list;
    }

    @Override
    List<DeviceBean> filterShortcuts(List<DeviceBean> devices) {
        List<DeviceBean> res = new ArrayList<>();
        // Assumes a non-null list; getDevices above never returns null.
        for (DeviceBean device : devices) {
            if (isShortcutEnabled(device)) {
                res.add(device);
            }
        }
        return res;
    }

    WidgetOperator<DeviceBean> createDeviceOperator(DeviceBean device) {
        // The operator receives the listener stored by the base class, so its updates reach the
        // same callback.
        return new WifiWidgetOperator(device, listener);
    }

    @Override
    String getId(DeviceBean bean) {
        return getDeviceId(bean);
    }

    @Override
    WidgetOperator<DeviceBean> createOperator(DeviceBean device) {
        return createDeviceOperator(device);
    }


    String getDeviceId(DeviceBean bean) {
        return bean.getDevId();
    }

}

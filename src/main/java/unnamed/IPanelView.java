package unnamed;

import com.facebook.react.bridge.WritableMap;

/**
 * RN 面板页：把设备的变化交给面板
 */
public interface IPanelView {

    void onDpUpdate(String dps);

    void onSubDevDpUpdate(String devId, String dps);

    void on433SubDevDpUpdate(String devId, String dps);

    void onSubDevListChanged(String devId, String action, WritableMap device);

    void onSubDevInfoUpdate(String devId, WritableMap device);

    void onDeviceStatusEvent(DeviceStatusEvent event);

    void onOnlineStatusChanged(boolean online);

    void onLocalOnlineChanged(boolean localOnline);

    void onNetworkStatusChanged(boolean state);

    void onDeviceInfoUpdate();
}

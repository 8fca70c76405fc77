package com.tuya.smart.panel.group.wifi;

import java.util.List;

/**
 * Wi-Fi 群组：创建、查询设备、保存设备
 */
public interface IGroupWifiDeviceListModel {
    void createWifiGroup(long homeId, String name, List<String> devIds);

    void queryWifiGroupDevices(long homeId, String localId, long groupId);

    void saveDevicesToWifiGroup(long homeId, List<String> devIds, long groupId);
}

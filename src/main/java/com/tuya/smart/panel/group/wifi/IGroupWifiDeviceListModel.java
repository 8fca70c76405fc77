package com.tuya.smart.panel.group.wifi;

import java.util.List;

/**
 * Wi-Fi 群组：创建、查询设备、保存设备
 */
public interface IGroupWifiDeviceListModel {
    void a(long homeId, String name, List<String> devIds);

    void a(long homeId, String localId, long groupId);

    void a(long homeId, List<String> devIds, long groupId);
}

package com.tuya.smart.panel.group.gateway.controller;

import java.util.List;

/**
 * Zigbee 网关（控制器）群组：加载可选设备、加入/移除设备、保存群组关系
 */
public interface IZigbeeControllerGroupModel {
    void loadGroupDevices(long gid, String devId, String meshId, String categoryCode);

    void saveGroupRelations(long gid, String devId, List<String> devIds, String categoryCode);

    void addDevicesToGroup(String meshId, String groupId, List<String> devIds);

    void removeDevicesFromGroup(String meshId, String groupId, List<String> devIds);
}

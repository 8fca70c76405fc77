package com.tuya.smart.family.model;

/**
 * 成员权限：可用的房间与场景
 */
public interface IRightSettingModel {
    void loadSceneAuthList(long homeId, long memberId);

    void loadRoomAuthList(long homeId, long memberId);
}

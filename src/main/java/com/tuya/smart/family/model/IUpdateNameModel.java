package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;

/**
 * 改名：新增房间、推荐房间、家庭名、房间名
 */
public interface IUpdateNameModel {
    void addRoom(long mFamilyId, String roomName);

    void loadRecommendRooms();

    void updateHome(FamilyBean bean);

    void updateRoomName(long roomId, String roomName);

    void onDestroy();
}

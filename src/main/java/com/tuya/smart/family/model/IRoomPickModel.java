package com.tuya.smart.family.model;

import com.tuya.smart.home.sdk.bean.RoomAuthBean;

import java.util.List;

/**
 * 成员可用房间的选择
 */
public interface IRoomPickModel {
    void loadAuthRooms(long homeId, long memberId);

    void saveAuthRooms(long homeId, long memberId, List<RoomAuthBean> roomAuthBeans);

    void onDestroy();
}

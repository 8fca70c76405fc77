package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;

import java.util.List;

/**
 * 房间管理：列表、排序、删除
 */
public interface IRoomManageModel {
    void refreshRooms(long homeId);

    void sortRooms(long homeId, List<TRoomBean> rooms);

    void removeRoom(long homeId, TRoomBean bean);

    FamilyBean getCurrentFamily();

    void onDestroy();
}

package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.TRoomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间设置：改名、房间内外的设备、移动设备
 */
public interface IRoomSettingModel {
    void moveDevicesAndGroups(long homeId, List<DeviceInRoomBean> changedList, List<DeviceInRoomBean> allList);

    void computeRoomDiff(TRoomBean mRoomBean, long homeId, ArrayList<DeviceInRoomBean> mAllDevices);

    void updateRoomName(TRoomBean roomBean);

    void onDestroy();
}

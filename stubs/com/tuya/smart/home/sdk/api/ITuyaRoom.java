// Stand-in for the vendor SDK's ITuyaRoom: puts devices and groups into one room or takes them out.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public interface ITuyaRoom {
    void updateRoom(String name, IResultCallback callback);

    void addDevice(String devId, IResultCallback callback);

    void removeDevice(String devId, IResultCallback callback);

    void addGroup(long groupId, IResultCallback callback);

    void removeGroup(long groupId, IResultCallback callback);

    void moveDevGroupListFromRoom(List<DeviceAndGroupInRoomBean> list, IResultCallback callback);
}

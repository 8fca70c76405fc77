// Stand-in for the vendor SDK's ITuyaHome: one home's details, rooms, groups and settings.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.CloudZigbeeGroupCreateBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public interface ITuyaHome {
    HomeBean getHomeBean();

    void getHomeDetail(ITuyaHomeResultCallback callback);

    void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback);

    // The home is deleted with its members (admins only); its devices and groups leave it.
    void dismissHome(IResultCallback callback);

    // The logged-in user leaves the home.
    void leaveHome(IResultCallback callback);

    void addRoom(String name, ITuyaRoomResultCallback callback);

    void removeRoom(long roomId, IResultCallback callback);

    void sortRoom(List<Long> roomIds, IResultCallback callback);

    // Devices and groups of the home in the listed order (bizType as in DeviceAndGroupInRoomBean).
    void sortHome(List<com.tuya.smart.home.sdk.bean.DeviceAndGroupInHomeBean> list, IResultCallback callback);

    void queryRoomList(ITuyaGetRoomListCallback callback);

    List<RoomBean> queryRoomInfoByDevice(List<DeviceBean> devices);

    void bindNewConfigDevs(List<String> devIds, IResultCallback callback);

    void createGroup(String productId, String name, List<String> devIds, ITuyaResultCallback<Long> callback);

    void createZigbeeGroup(String productId, String meshId, String name, ITuyaResultCallback<CloudZigbeeGroupCreateBean> callback);

    void queryDeviceListToAddGroup(long groupId, String productId, ITuyaResultCallback<List<GroupDeviceBean>> callback);

    void queryZigbeeDeviceListToAddGroup(long groupId, String productId, String meshId, ITuyaResultCallback<List<GroupDeviceBean>> callback);

    // A new Bluetooth mesh / SIG mesh of the home.
    void createBlueMesh(String meshName, ITuyaResultCallback<com.tuya.smart.sdk.bean.BlueMeshBean> callback);

    void createSigMesh(ITuyaResultCallback<com.tuya.smart.sdk.bean.SigMeshBean> callback);
}

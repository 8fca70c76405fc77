// Stand-in for the vendor SDK's ITuyaHomeDataManager: cached reads of homes, rooms, devices, groups and dps.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.List;
import java.util.Map;

public interface ITuyaHomeDataManager {
    HomeBean getHomeBean(long homeId);

    List<DeviceBean> getHomeDeviceList(long homeId);

    List<RoomBean> getHomeRoomList(long homeId);

    DeviceBean getDeviceBean(String devId);

    GroupBean getGroupBean(long groupId);

    ProductBean getProductBean(String productId);

    RoomBean getDeviceRoomBean(String devId);

    RoomBean getGroupRoomBean(long groupId);

    List<DeviceBean> getGroupDeviceList(long groupId);

    List<DeviceBean> getSubDeviceBean(String gwId);

    DeviceBean getSubDeviceBeanByNodeId(String gwId, String nodeId);

    List<DeviceBean> getMeshDeviceList(String meshId);

    Map<String, SchemaBean> getSchema(String devId);

    Object getDp(String devId, String dpId);

    void queryDev(String devId, ITuyaDataCallback<DeviceBean> callback);
}

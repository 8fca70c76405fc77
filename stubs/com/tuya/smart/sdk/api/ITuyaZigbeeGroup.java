// Stand-in for the vendor SDK's ITuyaZigbeeGroup: adds and removes a gateway's sub-devices in a Zigbee group.
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;

import java.util.List;

public interface ITuyaZigbeeGroup {
    void addDeviceToGroup(String meshId, List<String> devIds, String localId, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback);

    void delDeviceToGroup(String meshId, List<String> devIds, String localId, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback);

    void updateGroupDeviceList(long homeId, List<String> devIds, IResultCallback callback);
}

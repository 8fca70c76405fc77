// Stand-in for the vendor SDK's ITuyaGateway: a gateway's sub-devices and their reports.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public interface ITuyaGateway {
    void getSubDevList(ITuyaDataCallback<List<DeviceBean>> callback);

    void registerSubDevListener(ISubDevListener listener);

    void unRegisterSubDevListener();
}

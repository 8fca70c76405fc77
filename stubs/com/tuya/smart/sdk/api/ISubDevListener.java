// Stand-in for the vendor SDK's ISubDevListener: reports about a gateway's sub-devices.
package com.tuya.smart.sdk.api;

import java.util.List;

public interface ISubDevListener {
    void onSubDevDpUpdate(String nodeId, String dps);

    void onSubDevRemoved(String devId);

    void onSubDevAdded(String devId);

    void onSubDevInfoUpdate(String devId);

    void onSubDevStatusChanged(List<String> onlineNodeIds, List<String> offlineNodeIds);
}

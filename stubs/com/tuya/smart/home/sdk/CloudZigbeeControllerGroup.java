// Stand-in cloud for a Zigbee controller's group (Business APIs tuya.m.device.group.dev.list / relations.save):
// the sub-devices of the controller's gateway (meshId), checked when the controller's saved relations hold them.
// The relations live only in this process.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CloudZigbeeControllerGroup {

    private static final Map<String, List<String>> RELATIONS = new HashMap<String, List<String>>();

    private CloudZigbeeControllerGroup() {
    }

    // The answer of the API, or null when this stand-in does not serve it.
    @SuppressWarnings("unchecked")
    public static synchronized Object answer(ApiParams params) {
        if (params == null) {
            return null;
        }
        String api = params.getApiName();
        String devId = (String) params.getPostData("devId");
        if ("tuya.m.device.group.dev.list".equals(api)) {
            String meshId = (String) params.getPostData("meshId");
            List<String> saved = RELATIONS.get(devId);
            CloudState s = CloudState.get();
            ArrayList<GroupDeviceRespBean> list = new ArrayList<GroupDeviceRespBean>();
            synchronized (s) {
                DeviceBean gw = meshId == null ? null : s.devices.get(meshId);
                for (DeviceBean d : s.devices.values()) {
                    if (meshId == null || !(meshId.equals(d.getMeshId()) || meshId.equals(d.getParentId()))) {
                        continue;
                    }
                    GroupDeviceRespBean bean = new GroupDeviceRespBean();
                    bean.setDevId(d.getDevId());
                    bean.setProductId(d.getProductId());
                    bean.setChecked(saved != null && saved.contains(d.getDevId()));
                    bean.setDevOnline(d.getIsOnline());
                    bean.setGwOnline(gw != null && gw.getIsOnline());
                    list.add(bean);
                }
            }
            return list;
        } else if ("tuya.m.device.group.relations.save".equals(api)) {
            RELATIONS.put(devId, new ArrayList<String>((List<String>) params.getPostData("devIds")));
            return Boolean.TRUE;
        }
        return null;
    }
}

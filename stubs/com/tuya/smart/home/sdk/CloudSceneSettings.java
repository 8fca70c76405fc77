// Stand-in cloud for the scene editor's Business APIs: the home's devices that recognise faces (tuya.m.linkage.face.
// dev.list: its cameras with the face recognition dp, as in the condition list), the paid phone and SMS notice
// services on offer (tuya.m.third.party.info: the state file's "thirdServices") and what is left of their packages
// (tuya.m.mobile.voice.times.count, tuya.m.notification.subscribe.info): a package is a purchase and none is ever
// bought here, so nothing is left.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public final class CloudSceneSettings {

    private CloudSceneSettings() {
    }

    // The answer of the API as clazz (a list of clazz for the lists), or null when this stand-in does not serve it.
    public static Object answer(ApiParams params, Class<?> clazz) {
        String api = params == null ? null : params.getApiName();
        if ("tuya.m.linkage.face.dev.list".equals(api)) {
            Long homeId = Long.valueOf(String.valueOf(params.getPostData("gid")));
            ArrayList<Object> cameras = new ArrayList<Object>();
            CloudState state = CloudState.get();
            synchronized (state) {
                for (DeviceBean device : state.devices.values()) {
                    if (device.getSchemaMap().containsKey(CloudSceneApi.FACE_DP) && homeId.equals(state.devHome.get(device.getDevId()))) {
                        cameras.add(device.getDevId());
                    }
                }
            }
            return cameras;
        } else if ("tuya.m.third.party.info".equals(api)) {
            return CloudMe.list(CloudState.get().data.getJSONArray("thirdServices"), clazz);
        } else if ("tuya.m.mobile.voice.times.count".equals(api) || "tuya.m.notification.subscribe.info".equals(api)) {
            JSONObject left = new JSONObject();
            left.put("remainingTimes", 0);
            return left.toJavaObject(clazz);
        }
        return null;
    }
}

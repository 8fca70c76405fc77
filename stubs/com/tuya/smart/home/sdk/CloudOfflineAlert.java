// Stand-in cloud for a device's offline alert (Business APIs tuya.m.linkage.dynamic.configuration,
// tuya.m.client.conf.get, tuya.m.linkage.quick.function.list/switch): every device of the cloud state offers the
// alert; its switch is kept per device in CloudState (off until switched on). A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

public final class CloudOfflineAlert {

    static final String WARN_TEXT = "You will be notified when this device has been offline for more than 30 minutes.";

    private CloudOfflineAlert() {
    }

    // The answer of the API as clazz (a list of clazz for the switch list), a failed BusinessResponse, or null when
    // this stand-in does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        if (params == null) {
            return null;
        }
        String api = params.getApiName();
        if ("tuya.m.client.conf.get".equals(api)) {
            JSONObject conf = new JSONObject();
            conf.put("offlineSwitchRemind", WARN_TEXT);
            return conf.toJavaObject(clazz);
        }
        String devId;
        if ("tuya.m.linkage.dynamic.configuration".equals(api)) {
            devId = String.valueOf(params.getPostData("entityId"));
        } else if ("tuya.m.linkage.quick.function.list".equals(api) || "tuya.m.linkage.quick.function.switch".equals(api)) {
            devId = String.valueOf(params.getPostData("devId"));
        } else {
            return null;
        }
        CloudState state = CloudState.get();
        synchronized (state) {
            if (!state.devices.containsKey(devId)) {
                return CloudApi.refused("DEVICE_NOT_EXIST", "No device " + devId);
            }
            if ("tuya.m.linkage.dynamic.configuration".equals(api)) {
                JSONObject config = new JSONObject();
                config.put("offlineReminder", true);
                return config.toJavaObject(clazz);
            }
            if ("tuya.m.linkage.quick.function.switch".equals(api)) {
                state.offlineAlerts.put(devId, Boolean.valueOf(String.valueOf(params.getPostData("enable"))));
                return Boolean.TRUE;
            }
            JSONObject function = new JSONObject();
            function.put("enabled", Boolean.TRUE.equals(state.offlineAlerts.get(devId)));
            ArrayList<Object> list = new ArrayList<Object>();
            list.add(function.toJavaObject(clazz));
            return list;
        }
    }
}

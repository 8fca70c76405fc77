// Stand-in cloud for an NVR's cloud-disk service (Business API tuya.m.ipc.serve.status.get with type nvrStor):
// no service can be bought here, so every device's cloud disk answers as never opened ("non-existent").
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;

public final class CloudCameraServe {

    private CloudCameraServe() {
    }

    // The answer of the API as clazz, or null when this stand-in does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        if (params == null || !"tuya.m.ipc.serve.status.get".equals(params.getApiName())
                || !"nvrStor".equals(String.valueOf(params.getPostData("type")))) {
            return null;
        }
        JSONObject status = new JSONObject();
        status.put("ServedStatus", "non-existent");
        return status.toJavaObject(clazz);
    }
}

// Stand-in cloud for an NVR's cloud-disk service (Business API tuya.m.ipc.serve.status.get with type nvrStor) and a
// camera's cloud-storage instance (tuya.customer.user.instance.served.get) and status: no service can be bought here, so every
// device's cloud disk answers as never opened ("non-existent") and every camera's cloud storage as not served.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;

public final class CloudCameraServe {

    private CloudCameraServe() {
    }

    // The answer of the API as clazz, or null when this stand-in does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        if (params != null && "tuya.customer.user.instance.served.get".equals(params.getApiName())) {
            // a camera's cloud storage (the instance): never bought either
            JSONObject served = new JSONObject();
            served.put("served", false);
            return served.toJavaObject(clazz);
        }
        if (params == null || !"tuya.m.ipc.serve.status.get".equals(params.getApiName())) {
            return null;
        }
        if (params.getPostData("type") == null) {
            // a camera's cloud storage: 10001, not opened
            JSONObject status = new JSONObject();
            status.put("status", 10001);
            return status.toJavaObject(clazz);
        }
        if (!"nvrStor".equals(String.valueOf(params.getPostData("type")))) {
            return null;
        }
        JSONObject status = new JSONObject();
        status.put("ServedStatus", "non-existent");
        return status.toJavaObject(clazz);
    }
}

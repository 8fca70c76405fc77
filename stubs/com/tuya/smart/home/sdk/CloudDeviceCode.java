// Stand-in cloud for binding a GPRS device by its code (Business API tuya.m.gprs.device.user.bind): the code of an
// unbound device of the state file's "pairable" list answering "GPRS" binds it into the request's home (gid);
// any other code answers DEVICE_NOT_EXIST. An NB device is bound the same way by its number (tuya.m.nb.device.user.bind,
// "hid") from the devices answering "NB".
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.bean.DeviceBean;

public final class CloudDeviceCode {

    public static final String GPRS = "GPRS";
    public static final String NB = "NB";

    private CloudDeviceCode() {
    }

    // The bound device as clazz, a failed BusinessResponse, or null when this stand-in does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        boolean nb = params != null && "tuya.m.nb.device.user.bind".equals(params.getApiName());
        if (params == null || !(nb || "tuya.m.gprs.device.user.bind".equals(params.getApiName()))) {
            return null;
        }
        String code = String.valueOf(params.getPostData(nb ? "hid" : "code"));
        String why = CloudActivator.checkHome(params.getGid());
        if (why != null) {
            return CloudApi.refused(why.substring(0, why.indexOf(':')), why.substring(why.indexOf(':') + 1));
        }
        for (JSONObject p : CloudActivator.nearby(nb ? NB : GPRS)) {
            if (code.equals(p.getString("uuid"))) {
                DeviceBean device = CloudActivator.bind(p, params.getGid(), null, null);
                if (device == null) {
                    break;
                }
                JSONObject bean = new JSONObject();
                bean.put("devId", device.getDevId());
                bean.put("name", device.getName());
                bean.put("productId", device.getProductId());
                bean.put("uuid", device.getUuid());
                return bean.toJavaObject(clazz);
            }
        }
        return CloudApi.refused("DEVICE_NOT_EXIST", "No device to bind with code " + code);
    }

}

// Stand-in cloud for the scanner's codes (Business API tuya.m.qrcode.parse): the code of a device of the state file's
// "pairable" list that answers "QR" (its uuid) is a device to bind (device_net_conn, with its uuid); any other code,
// a web address among them, is not one the cloud knows (QR_PROTOCOL_NOT_RECOGNIZED).
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;

public final class CloudQrCode {

    private CloudQrCode() {
    }

    // The parsed code as clazz, a failed BusinessResponse, or null when this stand-in does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        if (params == null || !"tuya.m.qrcode.parse".equals(params.getApiName())) {
            return null;
        }
        String code = String.valueOf(params.getPostData("code"));
        JSONObject device = CloudActivator.pairable(code);
        if (device == null || !code.equals(device.getString("uuid")) || !device.getJSONArray("linkModes").contains(CloudActivator.QR)) {
            return CloudApi.refused("QR_PROTOCOL_NOT_RECOGNIZED", "Not a code the cloud knows: " + code);
        }
        JSONObject data = new JSONObject();
        data.put("uuid", code);
        JSONObject scan = new JSONObject();
        scan.put("actionName", "device_net_conn");
        scan.put("actionData", data);
        return scan.toJavaObject(clazz);
    }
}

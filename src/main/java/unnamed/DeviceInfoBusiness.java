/*
 * Issues a session-required device-info request for one device id, passing the request, the
 * JSONObject result type and the caller's listener to the inherited asyncRequest.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

public class DeviceInfoBusiness extends Business {

    public void loadDeviceInfo(String devId, ResultListener<JSONObject> listener) {
        ApiParams request = new ApiParams("tuya.m.device.get", "1.0");
        request.setSessionRequire(true);
        request.putPostData("devId", devId);
        asyncRequest(request, JSONObject.class, listener);
    }

}

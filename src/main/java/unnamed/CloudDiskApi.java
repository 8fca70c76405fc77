/*
 * Wraps four cloud-camera API calls. Each builds ApiParams from an API name and version, adds the
 * device id and any extra fields as post data, and sends the request asynchronously, with the
 * result parsed into a JSONObject for the listener.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

public class CloudDiskApi extends CloudCameraBusiness {

    public void getDiskCapacity(String deviceId, Business.ResultListener<JSONObject> listener) {
        ApiParams api = new ApiParams("tuya.m.cloud.disk.capacity.get", "1.0");
        api.putPostData("devId", deviceId);
        asyncRequest(api, JSONObject.class, listener);
    }

    public void getDiskProperty(String deviceId, Business.ResultListener<JSONObject> listener) {
        ApiParams api = new ApiParams("tuya.m.cloud.disk.property.get", "1.0");
        api.putPostData("devId", deviceId);
        asyncRequest(api, JSONObject.class, listener);
    }

    public void setDiskStatus(String deviceId, String diskId, boolean enabled, Business.ResultListener<JSONObject> listener) {
        ApiParams api = new ApiParams("tuya.m.cloud.disk.status.set", "1.0");
        api.putPostData("devId", deviceId);
        // The disk id is sent under the key nodeId, and the flag is sent under openStatus.
        api.putPostData("nodeId", diskId);
        api.putPostData("openStatus", enabled);
        asyncRequest(api, JSONObject.class, listener);
    }

    public void getServeStatus(String deviceId, String config, Business.ResultListener<JSONObject> listener) {
        ApiParams api = new ApiParams("tuya.m.ipc.serve.status.get", "2.0");
        // This is the only call that uses version 2.0 and requires a session; config is sent under
        // the key type.
        api.setSessionRequire(true);
        api.putPostData("devId", deviceId);
        api.putPostData("type", config);
        asyncRequest(api, JSONObject.class, listener);
    }
}

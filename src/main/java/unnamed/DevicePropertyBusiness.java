/*
 * Wraps two session-bound property requests for a device. saveProperty posts one code and value
 * pair under a business type and expects a Boolean. getProperty posts the device and type and
 * expects a Map. Both return at once and report through the listener.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

import java.util.Map;

public class DevicePropertyBusiness extends Business {

    public void saveProperty(int bizType, String devId, String propertyCode, String value, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("s.m.dev.property.save", "2.0");
        params.putPostData("devId", devId);
        params.putPostData("bizType", bizType);
        params.putPostData("code", propertyCode);
        params.putPostData("value", value);
        params.setSessionRequire(true);

        asyncRequest(params, Boolean.class, listener);
    }

    public void getProperty(int bizType, String devId, ResultListener<Map> listener) {
        ApiParams params = new ApiParams("s.m.dev.property.get", "2.0");
        params.putPostData("devId", devId);
        params.putPostData("bizType", bizType);
        params.setSessionRequire(true);

        asyncRequest(params, Map.class, listener);
    }
}

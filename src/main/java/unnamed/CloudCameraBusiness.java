/*
 * Makes two session-bound, asynchronous cloud API calls for cameras. One queries the store domains
 * under the cloud_camera_store biz code and parses them into CloudUrlBean items. The other fetches
 * one device's UI configuration as a raw JSON object.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.camera.base.bean.CloudUrlBean;

import java.util.ArrayList;

public class CloudCameraBusiness extends Business {

    public void queryCloudCameraStore(ResultListener<ArrayList<CloudUrlBean>> listener) {
        ApiParams urlData = new ApiParams("tuya.ia.app.domain.query", "1.0");
        urlData.putPostData("bizCode", "cloud_camera_store");
        urlData.setSessionRequire(true);
        asyncArrayList(urlData, CloudUrlBean.class, listener);
    }

    public void getCameraUiConfig(String devId, ResultListener<JSONObject> listener) {
        ApiParams urlData = new ApiParams("tuya.m.ipc.ui.config.get", "1.0");
        urlData.putPostData("devId", devId);
        urlData.setSessionRequire(true);
        asyncRequest(urlData, listener);
    }
}

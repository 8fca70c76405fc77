package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.sdk.bean.push.PushStatusBean;

/**
 * 推送设置的云端接口
 */
public class PushSettingBusiness extends Business {

    public void queryPushStatus(String deviceId, ResultListener listener) {
        ApiParams params = new ApiParams("tuya.m.push.device.status.get", "1.0");
        params.setSessionRequire(true);
        params.putPostData("deviceId", deviceId);
        asyncRequest(params, PushStatusBean.class, listener);
    }

    // isPushEnable: 1 开，0 关
    public void updatePushStatus(String deviceId, int isPushEnable, ResultListener listener) {
        ApiParams params = new ApiParams("tuya.m.push.device.status.update", "1.0");
        params.setSessionRequire(true);
        params.putPostData("deviceId", deviceId);
        params.putPostData("isPushEnable", isPushEnable);
        asyncRequestBoolean(params, listener);
    }

    // 网关面板透传的接口
    public void requestApi(String gwId, String devId, String api, String version, String postData, ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams(api, version);
        params.setSessionRequire(true);
        params.putPostData("gwId", gwId);
        params.putPostData("devId", devId);
        params.putPostData("postData", postData);
        asyncRequest(params, listener);
    }
}

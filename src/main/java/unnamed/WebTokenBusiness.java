package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

/**
 * 网页登录 token 请求（结果 {token}）
 */
public class WebTokenBusiness extends Business {

    public void requestToken(Business.ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams("tuya.m.app.h5.token.create", "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, listener);
    }
}

package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.jsbridge.data.WhiteListData;

/**
 * 网页白名单请求
 */
public class WhiteListBusiness extends Business {

    public void requestWhiteList(Business.ResultListener<WhiteListData> listener) {
        ApiParams params = new ApiParams("tuya.m.app.h5.whitelist.get", "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, WhiteListData.class, listener);
    }
}

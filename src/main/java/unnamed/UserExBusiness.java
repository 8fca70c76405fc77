package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuyasmart.stencil.bean.UserExBean;

/**
 * 用户扩展信息的云端接口
 */
public class UserExBusiness extends Business {
    private static final String API_USER_INFO = "tuya.m.user.info.get";

    public void getUserExInfo(Business.ResultListener<UserExBean> listener) {
        ApiParams apiParams = new ApiParams(API_USER_INFO, "1.0");
        asyncRequest(apiParams, UserExBean.class, listener);
    }
}

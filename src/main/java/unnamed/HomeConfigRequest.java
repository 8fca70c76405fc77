package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.homepage.bean.ConfigBean;

/**
 * 首页配置（摄像头预览入口）
 */
public class HomeConfigRequest extends Business {

    public void request(ResultListener<ConfigBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.app.homepage.config", "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, ConfigBean.class, listener);
    }
}

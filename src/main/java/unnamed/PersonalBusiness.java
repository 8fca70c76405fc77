package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;

import java.util.ArrayList;

/**
 * "我的"页的云端接口：第三方服务、"我的"tab 是否有新内容
 */
public class PersonalBusiness extends Business {

    public void getThirdIntegrations(ResultListener<ArrayList<ThirdIntegrationBean>> listener) {
        ApiParams params = new ApiParams("tuya.m.app.third.integration.list", "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, ThirdIntegrationBean.class, listener);
    }

    public void getTabHasNew(ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("tuya.m.my.tab.has.new", "1.0");
        params.setSessionRequire(true);
        asyncRequestBoolean(params, listener);
    }
}

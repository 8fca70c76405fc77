package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.MessageHasNew;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;

import java.util.ArrayList;

/**
 * "我的"页的云端接口：第三方服务、未读标记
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

    public void getMessageHasNew(ResultListener<MessageHasNew> listener) {
        ApiParams params = new ApiParams("tuya.m.msg.entrance.list", "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, MessageHasNew.class, listener);
    }
}

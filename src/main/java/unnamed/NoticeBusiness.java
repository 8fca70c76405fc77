package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.homepage.bean.NoticeMsgBean;

/**
 * 首页公告
 */
public class NoticeBusiness extends Business {

    public void queryNotice(ResultListener<NoticeMsgBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.notice.get", "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, NoticeMsgBean.class, listener);
    }
}

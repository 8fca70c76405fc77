package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.GroupBean;

/**
 * 消息分组的云端接口
 */
public class GroupApi extends Business {

    public void queryGroup(String msgSrcId, ResultListener<GroupBean> listener) {
        ApiParams params = new ApiParams("tuya.m.msg.group.get", "1.0");
        params.setSessionRequire(true);
        params.putPostData("msgSrcId", msgSrcId);
        asyncRequest(params, GroupBean.class, listener);
    }

    public void addGroup(String name, ResultListener<GroupBean> listener) {
        ApiParams params = new ApiParams("tuya.m.msg.group.add", "1.0");
        params.setSessionRequire(true);
        params.putPostData("name", name);
        asyncRequest(params, GroupBean.class, listener);
    }
}

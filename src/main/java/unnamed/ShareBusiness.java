/*
 * Network calls about a shared device, built on the SDK's Business class. Each method logs the
 * device id, names an API at version 1.0, posts the id as resId and hands the answer to the
 * listener asynchronously.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.ipc.old.panelmore.bean.ShareInfoBean;

public class ShareBusiness extends Business {

    /**
     * 共享设备删除
     */
    public void removeShare(String devId, Business.ResultListener<Boolean> listener) {
        L.d("PanelShareBusiness", "--devId--" + devId);
        ApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.remove.res", "1.0");
        apiParams.putPostData("resId", devId);
        // The listener receives the server result as a Boolean.
        asyncRequestBoolean(apiParams, listener);
    }

    /**
     * 获取共享设备所有者
     */
    public void findShareOwner(String devId, Business.ResultListener<ShareInfoBean> listener) {
        L.d("PanelShareBusiness", "--devId--" + devId);
        ApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.resowner.find", "1.0");
        apiParams.putPostData("resId", devId);
        // The class argument sets the type the listener receives, here ShareInfoBean.
        asyncRequest(apiParams, ShareInfoBean.class, listener);
    }
}

/*
 * Sends sharing-related cloud requests for devices and device groups. Owner lookups for both go to
 * the same API and differ only in resType, device or device_group, and in resId being a String or
 * a long. Removing a group share goes to a separate API whose reply is read as a Boolean. Each
 * call logs its id with L.d before sending.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.ipc.old.panelmore.bean.ShareInfoBean;

public class ShareBusiness2 extends Business {


    public void findDeviceOwner(String devId, ResultListener<ShareInfoBean> listener) {
        L.d("PanelShareBusiness", "--devId--" + devId);
        ApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.resowner.find", "1.0");
        apiParams.putPostData("resId", devId);
        apiParams.putPostData("resType", "device");
        asyncRequest(apiParams, ShareInfoBean.class, listener);
    }


    public void findGroupOwner(long groupId, ResultListener<ShareInfoBean> listener) {
        L.d("PanelShareBusiness", "--devId--" + groupId);
        ApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.resowner.find", "1.0");
        apiParams.putPostData("resId",groupId);
        apiParams.putPostData("resType", "device_group");
        asyncRequest(apiParams, ShareInfoBean.class, listener);
    }

    public void removeGroupShare(long groupId, ResultListener<Boolean> listener) {
        L.d("Business", "--groupId--" + groupId);
        ApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.remove.res", "1.0");
        apiParams.putPostData("resId", groupId);
        apiParams.putPostData("resType", "device_group");
        // The reply is read as a Boolean by asyncRequestBoolean, so no result class is passed.
        asyncRequestBoolean(apiParams,  listener);
    }


}

/*
 * Sends two multi-control cloud requests, both needing a session and both taking the home id from
 * the caller rather than looking it up. One fetches a device's control groups, and the other moves
 * devices from one group to another.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.base.bean.DeviceSyncControlBean;

public class MultiControlBusiness extends Business {

    public void queryControlList(long gid,String devId,ResultListener<DeviceSyncControlBean> listener){
        ApiParams apiParams = new ApiParams("tuya.m.linkage.multi.control.list","2.0");
        apiParams.putPostData("devId",devId);
        apiParams.setSessionRequire(true);
        apiParams.setGid(gid);
        asyncRequest(apiParams,DeviceSyncControlBean.class,listener);

    }

    /**
     * The device ids go as one string in devIds, and fromId and toId become fromMcId and toMcId.
     */
    public void changeGroup(long gid, String devlds, long fromId, long toId, final ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.mc.group.change", "1.0");
        apiParams.putPostData("devIds", devlds);
        apiParams.putPostData("fromMcId",fromId);
        apiParams.putPostData("toMcId",toId);
        apiParams.setGid(gid);
        apiParams.setSessionRequire(true);

        this.asyncRequest(apiParams, Boolean.class, listener);
    }
}

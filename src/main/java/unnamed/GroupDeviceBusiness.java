package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;
import java.util.List;

public class GroupDeviceBusiness extends Business {

    /**
     * get group device info
     * @param gid home id
     * @param devId   devId of gateway
     * @param meshId  meshId of gateway,use SubDev meshId
     * @param categoryCode  gateway category code
     */
    public void requestGroupDevices(long gid, String devId, String meshId, String categoryCode, ResultListener<ArrayList<GroupDeviceRespBean>> resultListener) {
        // Needs a logged-in session. The home id goes through setGid, not the post body. The
        // listener receives a list of GroupDeviceRespBean.
        ApiParams apiParams = new ApiParams("tuya.m.device.group.dev.list","1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId",devId);
        apiParams.putPostData("meshId",meshId);
        apiParams.putPostData("categoryCode",categoryCode);
        apiParams.setGid(gid);
        asyncArrayList(apiParams, GroupDeviceRespBean.class, resultListener);
    }


    /**
     * save group device info
     * @param gid home id
     * @param devId devId of gateway
     * @param devIds ZigBee sub device id list
     * @param categoryCode gateway category code
     */

    public void saveGroupRelations(long gid, String devId, List<String> devIds, String categoryCode, ResultListener<Boolean> resultListener) {
        // Same session and home id rules as requestGroupDevices. The listener receives a Boolean.
        ApiParams apiParams = new ApiParams("tuya.m.device.group.relations.save","1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId",devId);
        apiParams.putPostData("devIds",devIds);
        apiParams.putPostData("categoryCode",categoryCode);
        apiParams.setGid(gid);
        asyncRequest(apiParams,Boolean.class, resultListener);
    }
}

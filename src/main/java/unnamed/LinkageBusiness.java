/*
 * Wraps cloud API calls for device linkage. Each method names an API and version in ApiParams,
 * adds post fields and sends the request asynchronously. The response is parsed into the given
 * bean class, or a list of them, and passed to the listener. The device sync calls take the home
 * id from the family service found through ServiceLocator2, while the multi-control calls take it
 * from FamilyHomeIds. Only the four device-level sync calls mark the request as needing a session.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.panel.base.bean.DevLinkBean;
import com.tuya.smart.panel.base.bean.GroupMutilExprBean;
import com.tuya.smart.panel.base.bean.LinkInfoBean;
import com.tuya.smart.panel.base.bean.MenuSwitchDetailBean;
import com.tuya.smart.panel.base.bean.PanelLinkageDeviceBean;
import com.tuya.smart.panel.base.bean.PanelMutilGroupLinkBean;

import java.util.ArrayList;
import java.util.List;

public class LinkageBusiness extends Business {

    /**
     * Results come back as a list of DevLinkBean through asyncArrayList, as they do for listSync.
     */
    public void querySync(String devId, ResultListener<ArrayList<DevLinkBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.dev.sync.query", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(currentGid());
        apiParams.putPostData("devId", devId);
        asyncArrayList(apiParams,DevLinkBean.class, listener);
    }

    public void listSync(String devId, ResultListener<ArrayList<DevLinkBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.dev.sync.list", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(currentGid());
        apiParams.putPostData("devId", devId);
        asyncArrayList(apiParams, DevLinkBean.class, listener);
    }

    /**
     * The beans are sent only by their device ids, joined into one comma-separated string.
     */
    public void saveSync(String devId, List<DevLinkBean> beans, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.dev.sync.save", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(currentGid());
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("entityIds", joinDevIds(beans));
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Null entries are skipped, and a comma follows every element except the one at the last
     * index. For [A, null, B] the result is A,B, and an empty list gives an empty string.
     */
    private String joinDevIds(List<DevLinkBean> beans) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < beans.size(); i++) {
            DevLinkBean devLinkBean = beans.get(i);
            if (devLinkBean != null) {
                stringBuffer.append(devLinkBean.getDevId());
                if (i != beans.size() - 1) {
                    stringBuffer.append(",");
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Takes device ids already joined by the caller, unlike saveSync, which joins them itself.
     */
    public void deleteSync(String devIds, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.dev.sync.del", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(currentGid());
        apiParams.putPostData("devIds", devIds);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Parses the reply as LinkInfoBean, the type that LinkSettingAdapter.setLinkInfo consumes.
     */
    public void queryDpSync(String devId, String entityId, ResultListener<LinkInfoBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.dev.sync.dp.query", "1.0");
        apiParams.setGid(currentGid());
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("entityId", entityId);
        asyncRequest(apiParams, LinkInfoBean.class, listener);
    }

    /**
     * linkJson is sent as is in the dpJSON field, and the sub-device id goes in entityId.
     */
    public void saveDpSync(String devId, String subDevId, String linkJson, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.dev.sync.dp.save", "1.0");
        apiParams.setGid(currentGid());
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("entityId", subDevId);
        apiParams.putPostData("dpJSON", linkJson);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Falls back to 0 when no family service is registered, so requests are still sent with a home
     * id of 0.
     */
    private long currentGid() {
        AbsFamilyService service = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        if (service != null) {
            return service.getCurrentHomeId();
        }
        return 0;
    }

    /**
     * dpId is sent as an integer, so a non-numeric string throws NumberFormatException before any
     * request is made.
     */
    public void queryMultiControl(String devId, String dpId, ResultListener<PanelMutilGroupLinkBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.multi.control.list", "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("dpId", Integer.parseInt(dpId));
        apiParams.setGid(FamilyHomeIds.getCurrentHomeId());
        asyncRequest(apiParams, PanelMutilGroupLinkBean.class, listener);
    }

    /**
     * The gid post field carries the multi-control group id, while setGid carries the home id; the
     * two are separate values.
     */
    public void queryDevices(long multiControlGroupId, ResultListener<ArrayList<PanelLinkageDeviceBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.dev.list", "3.0");
        apiParams.putPostData("gid", multiControlGroupId);
        apiParams.putPostData("sourceType", "multiControlGroup");
        apiParams.setGid(FamilyHomeIds.getCurrentHomeId());
        asyncArrayList(apiParams, PanelLinkageDeviceBean.class, listener);
    }

    public void querySwitchDetail(String entityId, ResultListener<MenuSwitchDetailBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.device.multi.datapoint", "1.0");
        apiParams.putPostData("devId", entityId);
        apiParams.setGid(FamilyHomeIds.getCurrentHomeId());
        asyncRequest(apiParams, MenuSwitchDetailBean.class, listener);
    }

    /**
     * groupExpr is sent unchanged, and the saved group comes back as GroupMutilExprBean.
     */
    public void saveGroupExpr(String groupExpr, ResultListener<GroupMutilExprBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.multi.control.save", "1.0");
        apiParams.putPostData("groupExpr", groupExpr);
        apiParams.setGid(FamilyHomeIds.getCurrentHomeId());
        asyncRequest(apiParams, GroupMutilExprBean.class, listener);
    }

    /**
     * This call and enableMultiControl differ only in API name. Both send the group id as
     * multiControlId and hand the raw reply string to the listener.
     */
    public void disableMultiControl(long groupId, ResultListener<String> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.multi.control.disable", "1.0");
        apiParams.putPostData("multiControlId", groupId);
        apiParams.setGid(FamilyHomeIds.getCurrentHomeId());
        asyncRequest(apiParams, String.class, listener);
    }

    public void enableMultiControl(long groupId, ResultListener<String> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.multi.control.enable", "1.0");
        apiParams.putPostData("multiControlId", groupId);
        apiParams.setGid(FamilyHomeIds.getCurrentHomeId());
        asyncRequest(apiParams, String.class, listener);
    }
}

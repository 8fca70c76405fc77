/*
 * Wraps four server API calls for the panel's extra settings. Each call builds ApiParams from an
 * API name and version 1.0, adds the device id as post data where needed, and hands the request to
 * an async helper of the Business base class. That helper delivers the parsed result to the
 * listener: a Boolean, a ShareInfoBean, a list of ThirdControlBean, or a raw fastjson JSONObject.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuya.smart.ipc.old.panelmore.bean.ShareInfoBean;

import java.util.ArrayList;

public class PanelMoreBusiness extends Business {
    public void removeSharedDevice(String devId, ResultListener<Boolean> listener) {
        L.d("PanelMoreBusiness", "--devId--" + devId);
        // Both sharing calls send the device id under the key resId, while getDeviceDetail uses
        // devId.
        ApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.remove.res", "1.0");
        apiParams.putPostData("resId", devId);
        this.asyncRequestBoolean(apiParams, listener);
    }

    public void getShareInfo(String devId, ResultListener<ShareInfoBean> listener) {
        L.d("PanelMoreBusiness", "--devId--" + devId);
        ApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.resowner.find", "1.0");
        apiParams.putPostData("resId", devId);
        this.asyncRequest(apiParams, ShareInfoBean.class, listener);
    }

    public void getThirdPartyInfo(ResultListener<ArrayList<ThirdControlBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.app.third.party.info", "1.0");
        // The third-party and device-detail calls mark their request as requiring a session; the
        // two sharing calls do not set this.
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ThirdControlBean.class, listener);
    }

    public void getDeviceDetail(String devId, ResultListener<JSONObject> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        this.asyncRequest(apiParams, JSONObject.class, listener);
    }


}

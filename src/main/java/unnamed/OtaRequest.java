/*
 * Builds the two server calls for update progress and signal-strength support. Both use API
 * version 1.0, post the device id and run asynchronously, and the reply is parsed into the
 * matching bean class and given to the listener.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.newota.bean.OTAProgressBean;
import com.tuya.smart.panel.newota.bean.RssiSupportBean;

public class OtaRequest extends Business {

    public void getUpgradeProgress(String devId, final int type, final ResultListener<OTAProgressBean> listener) {
        ApiParams apiParams = new ApiParams(("tuya.m.device.upgrade.process.info"), "1.0");
        apiParams.putPostData("devId", devId);
        // The type is sent as a second post field, so progress is looked up per update type.
        apiParams.putPostData("type", type);
        asyncRequest(apiParams, OTAProgressBean.class, listener);
    }

    public void getRssiInfo(String devId, final ResultListener<RssiSupportBean> listener) {
        ApiParams apiParams = new ApiParams(("tuya.m.device.upgrade.rssi.info.query"), "1.0");
        apiParams.putPostData("devId", devId);
        // Only this call sets the session requirement, which marks it as needing a logged-in
        // session.
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, RssiSupportBean.class, listener);
    }

}

/*
 * Sends one session-bound request that counts a data point across a device group. It posts groupId
 * and dpCode and delivers an Integer to the listener asynchronously.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

public class CountGroupDpBusiness extends Business {

    public void countGroupDps(long groupId, String dpCode, Business.ResultListener<Integer> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.group.standard.dp.count", "1.0");
        // The request needs a logged-in session.
        apiParams.setSessionRequire(true);
        apiParams.putPostData("groupId", groupId);
        apiParams.putPostData("dpCode", dpCode);
        asyncRequest(apiParams, Integer.class, listener);
    }

}

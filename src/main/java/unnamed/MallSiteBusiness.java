/*
 * Sends the site-access request through the Business base class. The site is wrapped in a JSON
 * object, posted as "input" of an encrypted API call, and the Boolean response is delivered
 * asynchronously to the listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.base.EncryptApiParams;
import com.tuya.smart.android.network.Business;

final class MallSiteBusiness extends Business {

    void requestSiteAccess(@NonNull String site, @Nullable final ResultListener<Boolean> listener) {
        JSONObject requestData = new JSONObject();
        requestData.put("site", site);

        final ApiParams params = new EncryptApiParams("tuya.mall.app.site.app.access", "1.0");
        // The call needs a session, which matches the login check made by the caller before
        // requesting.
        params.setSessionRequire(true);
        params.putPostData("input", requestData);

        asyncRequest(params, Boolean.class, listener);
    }
}

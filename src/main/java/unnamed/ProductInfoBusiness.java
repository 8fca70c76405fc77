/*
 * Sends the product-info request for a scanned device with the session required. The answer or
 * failure is delivered asynchronously to the listener passed in.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.popup.bean.ConfigProductInfoBean;

/**
 * 获取产品信息云端接口：tuya.m.product.info.get
 */

public class ProductInfoBusiness extends Business {
    private static final String TAG = "Business";

    public void requestProductInfo(String productId, String devUuid, String mac, ResultListener<ConfigProductInfoBean> listener) {
        L.d(TAG, "getProductInfo() called with: productId = [" + productId + "], devUuid = [" + devUuid + "], mac = [" + mac + "]");
        ApiParams apiParams = new ApiParams("tuya.m.product.info.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("productId", productId);
        // mac takes priority. If mac is non-empty, uuid is sent as an empty string; otherwise uuid
        // is sent and mac is empty.
        if (!TextUtils.isEmpty(mac)) {
            apiParams.putPostData("uuid", "");
            apiParams.putPostData("mac", mac);
        } else {
            apiParams.putPostData("uuid", devUuid);
            apiParams.putPostData("mac", "");
        }
        asyncRequest(apiParams, ConfigProductInfoBean.class, listener);
    }
}

/*
 * Builds two session-bound API requests and sends them asynchronously through the Business base
 * class, which delivers the result to the listener as the given bean class.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.bleconfig.bean.BLEUpgradeInfoBean;
import com.tuya.smart.popup.bean.ConfigProductInfoBean;

public class ConfigBusiness extends Business {

    /**
     * Looks up product info by MAC or by UUID. A non-empty mac is sent with an empty uuid;
     * otherwise devUuid is sent with an empty mac. For example, mac "" and devUuid "u1" post uuid
     * "u1" and mac "". Both keys are always present.
     */
    public void requestProductInfo(String productId, String devUuid, String mac, ResultListener<ConfigProductInfoBean> resultListener) {
        L.d("Business", "getProductInfo() called with: productId = [" + productId + "], devUuid = [" + devUuid + "], mac = [" + mac + "]");
        ApiParams apiParams = new ApiParams("tuya.m.product.info.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("productId", productId);
        if (!TextUtils.isEmpty(mac)) {
            apiParams.putPostData("uuid", "");
            apiParams.putPostData("mac", mac);
        } else {
            apiParams.putPostData("uuid", devUuid);
            apiParams.putPostData("mac", "");
        }
        asyncRequest(apiParams, ConfigProductInfoBean.class, resultListener);
    }

    /**
     * Calls version 2.0 of the upgrade info API with the device id, gateway id and product key
     * posted as given.
     */
    public void requestUpgradeInfo(String devId, String gwId, String productKey, ResultListener<BLEUpgradeInfoBean> resultListener) {
        ApiParams apiParams = new ApiParams("s.m.upgrade.info", "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("gwId", gwId);
        apiParams.putPostData("productKey", productKey);
        asyncRequest(apiParams, BLEUpgradeInfoBean.class, resultListener);
    }

}

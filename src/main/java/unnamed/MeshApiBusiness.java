/*
 * Sends two session-bound requests asynchronously through Business: one allocates a local id for a
 * mesh by mesh id and type, the other fetches product info by product id plus either a mac or a
 * uuid.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.deviceconfig.base.bean.ProductInfoBean;

public class MeshApiBusiness extends Business {

    public void requestLocalMeshId(String meshId, String type, Business.ResultListener<String> listener) {

        ApiParams apiParams = new ApiParams("tuya.m.device.ble.mesh.local.id.alloc", "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("meshId", meshId);
        apiParams.putPostData("type", type);
        this.asyncRequest(apiParams, String.class, listener);
    }


    public void requestProductInfo(
            String productId,
            String uuid,
            String mac,
            Business.ResultListener<ProductInfoBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.product.info.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("productId", productId);
        // Only one identifier is sent. A non-empty mac wins and uuid goes as an empty string;
        // otherwise uuid is sent with an empty mac. For example, mac "AA" with uuid "u1" sends
        // uuid "" and mac "AA".
        if (!TextUtils.isEmpty(mac)) {
            apiParams.putPostData("uuid", "");
            apiParams.putPostData("mac", mac);
        } else {
            apiParams.putPostData("uuid", uuid);
            apiParams.putPostData("mac", "");
        }
        this.asyncRequest(apiParams, ProductInfoBean.class, listener);
    }

}

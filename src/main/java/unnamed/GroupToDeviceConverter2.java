/*
 * Builds a DeviceBean view of a group, copying its data points, key, product, timing, name and
 * icon so device-oriented code can show it.
 */
package unnamed;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

public class GroupToDeviceConverter2 {

    public static DeviceBean toDeviceBean(GroupBean groupBean) {
        ProductBean productBean = TuyaHomeSdk.getDataInstance().getProductBean(groupBean.getProductId());
        DeviceBean deviceBean = new DeviceBean();
        // The numeric group id becomes the device id string, e.g. group 42 gives "42".
        deviceBean.setDevId("" + groupBean.getId());
        deviceBean.setDps(groupBean.getDps());
        deviceBean.setIsShare(groupBean.isShare());
        deviceBean.setLocalKey(groupBean.getLocalKey());
        deviceBean.setProductId(groupBean.getProductId());
        deviceBean.setTime(groupBean.getTime());
        deviceBean.setPv(groupBean.getPv());
        deviceBean.setProductBean(productBean);
        // The result is marked online regardless of the member devices' state.
        deviceBean.setIsOnline(true);
        deviceBean.setName(groupBean.getName());
        deviceBean.setIconUrl(groupBean.getIconUrl());
        // The panel config is copied only when the product is in the cache. Otherwise it stays
        // unset, while the null product bean is still stored.
        if (productBean != null) {
            deviceBean.setPanelConfig(productBean.getPanelConfig());
        }
        deviceBean.setDpCodes(groupBean.getDpCodes());
        return deviceBean;
    }
}

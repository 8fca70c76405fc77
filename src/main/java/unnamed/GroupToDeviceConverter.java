/*
 * Builds a new DeviceBean from a GroupBean by copying identity, data points, sharing, key, timing
 * and display fields, attaching product data from the SDK cache when it is available.
 */
package unnamed;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

/**
 * Convert the group bean to device bean for panel
 */
public final class GroupToDeviceConverter {
    public static DeviceBean toDeviceBean(GroupBean group) {
        DeviceBean bean = new DeviceBean();
        // The product lookup is skipped for a null productId, and a product missing from the cache
        // leaves both the product bean and the panel config unset.
        if (group.getProductId() != null) {
            ProductBean product = TuyaHomeSdk.getDataInstance().getProductBean(group.getProductId());
            if (product != null) {
                bean.setProductBean(product);
                bean.setPanelConfig(product.getPanelConfig());
            }
        }

        // The numeric group id becomes the device id as a decimal string, so 42 becomes "42".
        bean.setDevId(group.getId() + "");
        bean.setDps(group.getDps());
        bean.setIsShare(group.isShare());
        bean.setLocalKey(group.getLocalKey());
        bean.setProductId(group.getProductId());
        bean.setTime(group.getTime());
        bean.setPv(group.getPv());
        // The converted bean is always marked online, whatever the group's members report.
        bean.setIsOnline(true);
        bean.setName(group.getName());
        bean.setIconUrl(group.getIconUrl());
        return bean;
    }
}

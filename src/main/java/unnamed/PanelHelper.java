/*
 * Static helpers for panels: they map error codes to localized text, read the current network
 * type, open the help center through a scheme, and turn a group into a device bean so its panel
 * can be launched. Strings are read through the context that ServiceLocator provides.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuyasmart.stencil.R;

public class PanelHelper {
    /**
     * 根据传入的jsonError,来获取相应的文字描述
     *
     * @param jsonError 错误码
     * @return 返回错误描述文字
     */
    public static String getErrorMessage(String jsonError) {
        String ret;
        // "GW_OFFLINE" and "10201" share the device-offline text. A null or unknown code falls
        // through to the last branch.
        if (jsonError != null && jsonError.equals("HTTP_ERROR")) {
            ret = ServiceLocator.getContext().getString(R.string.ty_network_error);
        } else if (jsonError != null && jsonError.equals("UPGRADEING")) {
            ret = ServiceLocator.getContext().getString(R.string.firmware_upgrading);
        } else if (jsonError != null && jsonError.equals("GW_OFFLINE")) {
            ret = ServiceLocator.getContext().getString(R.string.title_device_offline);
        } else if (jsonError != null && jsonError.equals("10201")) {
            ret = ServiceLocator.getContext().getString(R.string.title_device_offline);
        } else {
            // With AppConfig.isDebug set, unknown codes show the generic system-error text.
            // Otherwise the raw code is returned unchanged, which is null for a null input.
            if (AppConfig.isDebug) {
                ret = ServiceLocator.getContext().getString(R.string.system_error);
            } else {
                ret = jsonError;
            }
        }
        return ret;
    }

    /**
     * 获取当前的网络类型
     *
     * @return 返回当前的网络类型
     */
    public static String getNetworkType() {
        // Upper-cases the connection type that NetworkUtil reports, so a value "wifi" would become
        // "WIFI".
        return NetworkUtil.getNetConnType(ServiceLocator.getContext()).toUpperCase();
    }

    public static String getNetworkTypeLabel() {
        return NetworkUtil.getNetConnType(ServiceLocator.getContext()).toUpperCase();
    }


    /**
     * Opens the "helpCenter" scheme with the URL under "hdId", the title, a fixed key and type 2.
     */
    public static void openHelpCenter(Context context, String helpCenterUrl, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("hdId", helpCenterUrl);
        bundle.putString("key", "categorieLast");
        bundle.putInt("hdType", 2);
        bundle.putString("title", title);
        SchemeNavigator.openScheme(
                SchemeNavigator.buildRequest(
                        context, "helpCenter"
                ).putExtras(bundle)
        );
    }

    public static DeviceBean groupToDevice(GroupBean groupBean) {
        // The product must already be cached, because its panel config is read below without a
        // null check.
        ProductBean productBean = TuyaHomeSdk.getDataInstance().getProductBean(groupBean.getProductId());
        DeviceBean d = new DeviceBean();
        // The numeric group id becomes the device id as a string, so id 1024 gives "1024".
        d.setDevId("" + groupBean.getId());
        d.setDps(groupBean.getDps());
        d.setIsShare(groupBean.isShare());
        d.setLocalKey(groupBean.getLocalKey());
        d.setProductId(groupBean.getProductId());
        d.setTime(groupBean.getTime());
        d.setPv(groupBean.getPv());
        // set from cache
        d.setProductBean(productBean);
        d.setIsOnline(true);
        d.setName(groupBean.getName());
        d.setIconUrl(groupBean.getIconUrl());
        d.setPanelConfig(productBean.getPanelConfig());
        d.setDpCodes(groupBean.getDpCodes());
        return d;
    }
}

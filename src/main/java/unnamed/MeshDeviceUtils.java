/*
 * Helpers for mesh device beans: vendor id lookups passed to the SDK's mesh instance, and an
 * availability check. Virtual devices always count as available. Bluetooth mesh category devices
 * are available when their parent is online and the device is cloud online. All other devices go
 * by their own online flag.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.sdk.bluemesh.mesh.utils.ParseMeshUtils;
import com.tuya.smart.android.blemesh.bean.DpsParseBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Set;

public final class MeshDeviceUtils {

    public static String getMainVendorId(String category) {
        L.d("ParseMeshUtils", "getDeviceMainVenderId " + category);
        if (!TextUtils.isEmpty(category)) {
            // Category is a comma-separated list whose first entry is the main vendor id; "x,y"
            // gives "x", and an empty or null category gives an empty string.
            String[] splits = category.split(",");
            return splits[0];
        }
        return "";
    }

    public static String parseVendorId(Set<String> deviceDpsKeySet, String deviceCategory) {
        return TuyaHomeSdk.getMeshInstance().parseVenderIdFromDp(deviceDpsKeySet, deviceCategory);
    }

    public static DpsParseBean getMeshParseBean(String vendorId, String deviceDpId) {
        return TuyaHomeSdk.getMeshInstance().getTuyaMeshParseBean(vendorId, deviceDpId);
    }

    public static boolean isMeshCategory(DeviceBean deviceBean) {
        boolean isBleMesh = false;
        if (!TextUtils.isEmpty(deviceBean.getCategory())) {
            String mainVenderId = ParseMeshUtils.getDeviceMainVenderId(deviceBean.getCategory());
            // Only four-character ids qualify, and the fourth and first characters joined in that
            // order must read 04; for example, "4ab0" gives "04".
            if (!TextUtils.isEmpty(mainVenderId) && mainVenderId.length() == 4) {
                String hex = mainVenderId.substring(3, 4) + mainVenderId.substring(0, 1);
                if (TextUtils.equals(hex, "04")) {
                    isBleMesh = true;
                }
            }
        }
        return isBleMesh;
    }

    public static boolean isParentOnline(DeviceBean deviceBean) {
        // A device without a parent id never counts as online here.
        if (!TextUtils.isEmpty(deviceBean.getParentId())) {
            DeviceBean parentDev = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getParentId());
            return parentDev != null && parentDev.getIsOnline() && deviceBean.isCloudOnline();
        }
        return false;
    }

    public static boolean isDeviceAvailable(DeviceBean deviceBean) {
        return deviceBean.isVirtual() ? true : isMeshCategory(deviceBean) ? isParentOnline(deviceBean) : deviceBean.getIsOnline();
    }
}

/*
 * Turns raw BLE scan results into ScanDeviceBean objects and opens the next configuration page
 * through SchemeNavigator. toDeviceBean tries the mesh parser first and falls back to the BLE
 * manager filter. routeToConfig picks a page from the bean's provider name and config type and
 * passes its data in a Bundle. Each page gets its own request code: 912 for mesh, 913 for single
 * BLE, 914 for Wi-Fi over BLE and 915 for the result page.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.blescan.ScanLeBean;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.mesh.BlueMeshService;

public class BleConfigRouter {

    /**
     * Both filters return a JSON string. When both return null, the advertisement is not a
     * configurable device, null is returned and the scanner skips it.
     */
    public ScanDeviceBean toDeviceBean(ScanLeBean scanLeBean) {
        String jsFilter = BlueMeshScanUtil.filterMeshScan(scanLeBean.scanRecord, scanLeBean.name, scanLeBean.address, scanLeBean.rssi);
        if (jsFilter == null) {
            jsFilter = BleConfigManager.filterScan(scanLeBean.scanRecord, scanLeBean.name, scanLeBean.address);
        }
        if (jsFilter == null) {
            return null;
        }
        return JSONObject.parseObject(jsFilter, ScanDeviceBean.class);

    }

    /**
     * The provider name must be non-null because equals is called on it. A bean whose provider is
     * neither mesh nor single BLE opens nothing, and neither does a single BLE bean whose config
     * type is neither Wi-Fi nor single.
     */
    public void routeToConfig(ScanDeviceBean bean, String data, Context context, String helpUrl, int backMode) {
        if (bean.getProviderName().equals(BleConfigType.PROVIDER_MESH.getType())) {
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            bundle.putString("helpUrl", helpUrl);
            bundle.putInt("backMode", backMode);
            // The SIG-together config type gets "sigmesh"; every other mesh config type gets
            // "bluemesh".
            if (TextUtils.equals(bean.getConfigType(), BleConfigType.CONFIG_TYPE_SIG_TOGETHER.getType())) {
                bundle.putString("mesh_type", "sigmesh");
            } else {
                bundle.putString("mesh_type", "bluemesh");
            }
            SchemeRequest request = SchemeNavigator.buildRequest(context, "meshConfig", bundle);
            SchemeNavigator.openScheme(request.setRequestCode(912));
        } else if (bean.getProviderName().equals(BleConfigType.PROVIDER_SINGLE_BLE.getType())) {
            if (TextUtils.equals(bean.getConfigType(), BleConfigType.CONFIG_TYPE_WIFI.getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("key_uuid", bean.getId());
                // Bit 0 of the flag marks 5G support: flag 3 (binary 11) gives true and flag 2
                // gives false. Support5GConfigFragment reads this key.
                bundle.putBoolean("key_support_5G", (bean.getFlag() & (1)) == 1);
                SchemeRequest request = SchemeNavigator.buildRequest(context, "wifi_ble_normal_config", bundle);
                SchemeNavigator.openScheme(request.setRequestCode(914));
            } else if (TextUtils.equals(bean.getConfigType(), BleConfigType.CONFIG_TYPE_SINGLE.getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("key_uuid", bean.getId());
                SchemeRequest request = SchemeNavigator.buildRequest(context, "single_ble_config", bundle);
                SchemeNavigator.openScheme(request.setRequestCode(913));
            }
        }
    }

    /**
     * Sends the error fields under the keys ConfigSuccessFragment reads. There, a null value comes
     * back as an empty string, which counts as no error.
     */
    public void routeToSuccess(Context context, String errorCode, String errorDevId, String errorMsg, String errorIconUrl, String errorName) {
        Bundle bundle = new Bundle();
        bundle.putString("key_error_code", errorCode);
        bundle.putString("key_error_devId", errorDevId);
        bundle.putString("key_error_msg", errorMsg);
        bundle.putString("key_error_iconUrl", errorIconUrl);
        bundle.putString("key_error_name", errorName);
        SchemeRequest request = SchemeNavigator.buildRequest(context, "ble_config_success", bundle);
        SchemeNavigator.openScheme(request.setRequestCode(915));
    }

    /**
     * Stops mesh scanning through the BlueMeshService found with ServiceLocator, whereas
     * BlueMeshScanUtil uses ServiceLocator2.
     */
    public void stopMeshScan() {
        BlueMeshService service = (BlueMeshService) ServiceLocator.getInstance().getService(BlueMeshService.class.getName());
        service.stopMeshScan();
    }

}

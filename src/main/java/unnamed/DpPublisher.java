/*
 * Sends data-point command strings to devices and groups through the Tuya home SDK, and picks the
 * channel by target. Targets are a regular device, each member of a plain group, or a single Blue
 * Mesh or SIG Mesh call keyed by the mesh id. Every send is fire-and-forget: the callbacks only
 * log or do nothing, so callers never learn whether a send worked. decodeRawDps is the only method
 * that changes data: it rewrites raw-typed values in the caller's map, in place, from Base64 text
 * to hex text.
 */
package unnamed;

import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.enums.DataTypeEnum;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DpPublisher {

    /**
     * Sends the same dps string to each member device one by one over the regular device channel.
     * A null member list sends nothing. A failure for one device is only logged and does not stop
     * the sends to the others.
     */
    public static void publishGroupDps(GroupBean groupBean, String dps) {
        List<DeviceBean> deviceBeans = groupBean.getDeviceBeans();
        if (deviceBeans != null) {
            for (DeviceBean bean : deviceBeans) {
                TuyaHomeSdk.newDeviceInstance(bean.devId).publishDps(dps, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        L.i("HHHHHH","error:"+code+":"+error);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        }
    }

    /**
     * Makes one multicast to the whole group, addressed by its local id and category, on the Blue
     * Mesh given by the group's mesh id, instead of one publish per device.
     */
    public static void multicastBlueMeshGroupDps(GroupBean groupBean, String dps) {
        TuyaHomeSdk.newBlueMeshDeviceInstance(groupBean.getMeshId()).multicastDps(groupBean.getLocalId(), groupBean.getCategory(), dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Same as the Blue Mesh multicast, but through the SIG Mesh instance for the group's mesh id.
     */
    public static void multicastSigMeshGroupDps(GroupBean groupBean, String dps) {
        TuyaHomeSdk.newSigMeshDeviceInstance(groupBean.getMeshId()).multicastDps(groupBean.getLocalId(), groupBean.getCategory(), dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Uses the device's schema to find raw-typed keys and replaces each of their values with a hex
     * string. For example, "AQI=" decodes to bytes 0x01 0x02 and becomes "0102". Keys with no
     * schema entry, or with another type, are left untouched. The map must support
     * Map.Entry.setValue.
     */
    public static void decodeRawDps(String devId, Map<String, Object> dps) {
        Map<String, SchemaBean> schemaMap = TuyaHomeSdk.getDataInstance().getSchema(devId);
        Iterator<Map.Entry<String, Object>> it = dps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            SchemaBean schemaBean = schemaMap.get(entry.getKey());
            if (schemaBean != null && schemaBean.getType().equals(DataTypeEnum.RAW.getType())) {
                byte[] decoded;
                try {
                    String base64str = (String) entry.getValue();
                    decoded = Base64.decodeBase64(base64str.getBytes());
                    String hexstr = HexUtil.bytesToHexString(decoded);
                    entry.setValue(hexstr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Publishes to one device by id over the regular device channel and ignores the result.
     */
    public static void publishDeviceDps(String devId, String dps) {
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Addresses one node within the mesh by its node id and category, and logs both success and
     * the error text.
     */
    public static void publishBlueMeshDps(DeviceBean deviceBean, String dps) {
        TuyaHomeSdk.newBlueMeshDeviceInstance(deviceBean.getMeshId()).publishDps(deviceBean.getNodeId(), deviceBean.getCategory(), dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.i("MESHID",error);
            }

            @Override
            public void onSuccess() {
                L.i("MESHID","suc");
            }
        });

    }

    public static void publishSigMeshDps(DeviceBean deviceBean, String dps) {
        TuyaHomeSdk.newSigMeshDeviceInstance(deviceBean.getMeshId()).publishDps(deviceBean.getNodeId(), deviceBean.getCategory(), dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }


}

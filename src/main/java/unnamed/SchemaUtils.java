/*
 * Reads the allowed value list of one data point from a device's product schema. It walks device,
 * product, schema info and schema map, returning null at any missing link.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class SchemaUtils {

    public static List<String> getRangeList(DeviceBean deviceBean, String mapId) {
        if (deviceBean == null || deviceBean.getProductBean() == null ||
                deviceBean.getProductBean().getSchemaInfo() == null || deviceBean.getProductBean().getSchemaInfo().getSchemaMap() == null) {
            return null;
        }
        // The entry's property JSON holds the list under "range". For example, {"range":["0","1"]}
        // gives ["0","1"]. An absent entry or an unparsable range returns null.
        SchemaBean bean = (SchemaBean) deviceBean.getProductBean().getSchemaInfo().getSchemaMap().get(mapId);
        if (bean != null) {
            JSONObject property = JSONObject.parseObject(bean.getProperty());
            try {
                return JSONObject.parseArray(property.getString("range"), String.class);
            } catch (Exception e) {
                // missing or malformed range yields null
            }
        }
        return null;
    }
}

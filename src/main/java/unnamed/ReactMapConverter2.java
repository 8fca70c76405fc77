/*
 * Converts between fastjson objects, plain Java objects and React Native bridge maps and arrays,
 * and emits events to JavaScript. Objects are serialized to JSON text and parsed into a
 * JSONObject. jsonObjectToMap and jsonArrayToArray then walk the result, calling each other for
 * nested objects and arrays. Helpers also build the single-key "ret" result maps and an array of
 * device schema entries.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.math.BigDecimal;
import java.util.Map;

public class ReactMapConverter2 {
    /**
     * Emits through the device event emitter module of the given context; params may be null.
     */
    public static void sendEvent(ReactContext rctx, String eventName, @Nullable WritableMap params){
        rctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
    
    public static WritableMap createRetMap(String result) {
        WritableMap retMap = Arguments.createMap();
        // The ret text is whatever PanelHelper.getErrorMessage derives from the result, not the
        // raw result string.
        retMap.putString("ret", PanelHelper.getErrorMessage(result));
        return retMap;
    }

    public static WritableMap createTextRetMap(String result) {
        WritableMap retMap = Arguments.createMap();
        // A null or empty result becomes an empty string, so ret is never null.
        retMap.putString("ret", TextUtils.isEmpty(result) ? "" : result);
        return retMap;
    }

    public static WritableMap parseJsonToMap(String jsonStr) {
        // Null or empty input returns an empty map without calling the parser.
        if (TextUtils.isEmpty(jsonStr))
            return Arguments.createMap();
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        return jsonObjectToMap(jsonObject);
    }

    public static WritableMap objectToMap(Object obj){
        if (obj == null)
            return Arguments.createMap();
        // The object goes through JSON text, so only the fields fastjson serializes appear, and
        // nested beans come back as nested maps.
        return parseJsonToMap(JSON.toJSONString(obj));
    }

    /**
     * Type checks run in order. Integer stays an int, while Long, Float, Double and BigDecimal all
     * become doubles; for example, a Long 5000000000 is stored as 5.0E9. Any other value,
     * including a JSON null, is written as null.
     */
    public static WritableMap jsonObjectToMap(JSONObject json) {
        WritableMap map = Arguments.createMap();
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            String name = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof JSONObject) {
                map.putMap(name, jsonObjectToMap((JSONObject) value));
            } else if (value instanceof Integer) {
                map.putInt(name, (Integer) value);
            } else if (value instanceof String) {
                map.putString(name, String.valueOf(value));
            } else if (value instanceof Boolean) {
                map.putBoolean(name, (Boolean) value);
            } else if (value instanceof Double || value instanceof Float || value instanceof Long) {
                map.putDouble(name, ((Number) value).doubleValue());
            } else if (value instanceof JSONArray) {
                map.putArray(name, jsonArrayToArray((JSONArray) value));
            } else if (value instanceof BigDecimal) {
                map.putDouble(name, ((BigDecimal) value).doubleValue());
            } else {
                map.putNull(name);
            }
        }
        return map;
    }

    public static WritableArray jsonArrayToArray(JSONArray json) {
        WritableArray array = Arguments.createArray();
        // Elements follow the same type rules as jsonObjectToMap and keep their array order.
        for (Object value : json.toArray()) {
            if (value instanceof JSONObject) {
                array.pushMap(jsonObjectToMap((JSONObject) value));
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof String) {
                array.pushString(String.valueOf(value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Double || value instanceof Float || value instanceof Long) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof JSONArray) {
                array.pushArray(jsonArrayToArray((JSONArray) value));
            } else if (value instanceof BigDecimal) {
                array.pushDouble(((BigDecimal) value).doubleValue());
            } else {
                array.pushNull();
            }
        }
        return array;
    }

    /**
     * Map keys are ignored; each SchemaBean becomes one map in the array, in the map's iteration
     * order.
     */
    public static WritableArray schemaListToArray(Map<String, SchemaBean> list) {
        WritableArray array = Arguments.createArray();
        for (Map.Entry<String, SchemaBean> entry : list.entrySet()) {
            SchemaBean bean = entry.getValue();
            WritableMap map = Arguments.createMap();
            map.putString("id", bean.getId() );
            map.putString("code", bean.getCode() );
            map.putString("name", bean.getName() );
            map.putString("mode", bean.getMode() );
            map.putString("type", bean.getType() );
            map.putString("schemaType", bean.getSchemaType() );
            // passive is left out when it is null rather than being written as false.
            if (bean.getPassive() != null) {
                map.putBoolean("passive", bean.getPassive());
            }
            map.putString("property", bean.getProperty() );
            map.putString("iconname", bean.getIconname() );
            array.pushMap(map);
        }
        return array;
    }


    /**
     * Every value is JSON-encoded into a string: the number 5 becomes "5", the string abc becomes
     * abc wrapped in quote characters, and null becomes an empty string. A null map gives an empty
     * result.
     */
    public static WritableMap mapToWritableMap(Map<String, Object> map) {
        WritableMap retMap = Arguments.createMap();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                retMap.putString(key, value == null ? "" : JSONObject.toJSONString(value));
            }
        }
        return retMap;
    }
}

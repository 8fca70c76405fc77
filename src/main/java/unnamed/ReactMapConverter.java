/*
 * Converts data between React Native bridge types, plain Java collections and fastjson objects,
 * and sends events to JavaScript. toJavaMap and toJavaList recurse into each other to turn bridge
 * maps and arrays into HashMap and ArrayList. jsonObjectToMap and jsonArrayToArray recurse the
 * other way, and parseJsonToMap and objectToMap reach them through JSON text. The other helpers
 * wrap a string or an error text under "ret", flatten device schemas into an array of maps, and
 * JSON-encode each value of a map as a string.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ReadableMap转HashMap工具类
 *
 */
public class ReactMapConverter {
    /**
     * The result is a HashMap, so the key order of the bridge map is not kept.
     */
    public static HashMap<String, Object> toJavaMap(ReadableMap readableMap) {
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        HashMap<String, Object> mp = new HashMap<String, Object>();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = readableMap.getType(key);
            switch (type) {
                case Null:
                    // A null value stays in the result as a key mapped to null and is not dropped.
                    mp.put(key, null);
                    break;
                case Boolean:
                    mp.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    // Bridge numbers arrive as doubles. Whole values within int range become
                    // Integer (3.0 gives 3), larger whole values become Long (3000000000.0 gives
                    // 3000000000L), and fractional ones stay Double (2.5). NaN and infinities fail
                    // the % 1 test and stay Double.
                    double value = readableMap.getDouble(key);
                    // 小数位取整
                    if (value % 1 == 0) {
                        try {
                            if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE)
                                mp.put(key, (int) value);
                            else if (value > Integer.MAX_VALUE || value < Integer.MIN_VALUE)
                                mp.put(key, (long) value);
                        } catch (Exception e) {
                            mp.put(key, value);
                        }
                    } else {
                        mp.put(key, value);
                    }
                    break;
                case String:
                    mp.put(key, readableMap.getString(key));
                    break;
                case Map:
                    mp.put(key, toJavaMap(readableMap.getMap(key)));
                    break;
                case Array:
                    mp.put(key, toJavaList(readableMap.getArray(key)));
                    break;
            }
        }
        return mp;
    }

    public static ArrayList<Object> toJavaList(ReadableArray readableArray) {
        // Each branch adds exactly one element, so i always equals the list size, which add(i, …)
        // requires.
        ArrayList<Object> ls = new ArrayList<>(readableArray.size());
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableType type = readableArray.getType(i);
            switch (type) {
                case Null:
                    ls.add(i, null);
                    break;
                case Boolean:
                    ls.add(i, readableArray.getBoolean(i));
                    break;
                case Number:
                    // The same rule as in toJavaMap applies: whole doubles become Integer or Long
                    // by range, and fractional values stay Double.
                    double value = readableArray.getDouble(i);
                    // 小数位取整
                    if (value % 1 == 0) {
                        try {
                            if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE)
                                ls.add(i, (int) value);
                            else if (value > Integer.MAX_VALUE || value < Integer.MIN_VALUE)
                                ls.add(i, (long) value);
                        } catch (Exception e) {
                            ls.add(i, value);
                        }
                    } else {
                        ls.add(i, value);
                    }
                    break;
                case String:
                    ls.add(i, readableArray.getString(i));
                    break;
                case Map:
                    ls.add(i, toJavaMap(readableArray.getMap(i)));
                    break;
                case Array:
                    ls.add(i, toJavaList(readableArray.getArray(i)));
                    break;
            }
        }
        return ls;
    }

    /**
     * 发送消息到RN
     */
    public static void emitEvent(ReactContext ctx, String eventStr, @Nullable WritableMap map) {
        // Delivers the event through RCTDeviceEventEmitter, and a null map is passed on as a null
        // payload.
        ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventStr, map);
    }

    /**
     * error转map
     *
     * @param errorStr error字符串
     * @return map
     */
    public static WritableMap errorMap(String errorStr) {
        WritableMap map = Arguments.createMap();
        // In non-debug builds an unknown code comes back unchanged from getErrorMessage, so "ret"
        // then holds the raw code, or null for a null input.
        map.putString("ret", PanelHelper.getErrorMessage(errorStr));
        return map;
    }

    /**
     * 把字符串返回json类型
     *
     * @param string 字符串
     * @return map
     */
    public static WritableMap stringMap(String string) {
        WritableMap map = Arguments.createMap();
        // Null and empty strings both become "".
        map.putString("ret", TextUtils.isEmpty(string) ? "" : string);
        return map;
    }

    /**
     * 解析json字符串
     *
     * @param jsonStr json字符串
     * @return map
     */
    public static WritableMap parseJsonToMap(String jsonStr) {
        // Null or empty input gives an empty map, and fastjson is never called.
        if (TextUtils.isEmpty(jsonStr)) {
            return Arguments.createMap();
        } else {
            // Text that is not valid JSON makes fastjson throw, and the exception reaches the
            // caller.
            JSONObject jsondpsObj = JSON.parseObject(jsonStr);
            return jsonObjectToMap(jsondpsObj);
        }
    }

    /**
     * object 转map
     *
     * @param obj 对象
     * @return map
     */
    public static WritableMap objectToMap(Object obj) {
        if (obj == null) {
            return Arguments.createMap();
        }
        // The object is serialized to JSON and parsed back, so only what fastjson serializes
        // reaches the map.
        String jsonStr = JSON.toJSONString(obj);
        return parseJsonToMap(jsonStr);
    }

    public static WritableMap jsonObjectToMap(JSONObject jsonObject) {
        WritableMap map = Arguments.createMap();
        for (Map.Entry<String, Object> item : jsonObject.entrySet()) {
            String key = item.getKey();
            Object value = item.getValue();

            // Integers stay ints. Long, Float, Double and BigDecimal all become doubles, so longs
            // above 2^53 lose precision. Any other type, including null values, is written as
            // null.
            if (value instanceof JSONObject) {
                map.putMap(key, jsonObjectToMap((JSONObject) value));
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                map.putString(key, String.valueOf(value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double || value instanceof Float || value instanceof Long) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof JSONArray) {
                map.putArray(key, jsonArrayToArray((JSONArray) value));
            } else if (value instanceof BigDecimal) {
                map.putDouble(key, ((BigDecimal) value).doubleValue());
            } else {
                map.putNull(key);
            }
        }
        return map;
    }

    /**
     * 解析json
     *
     * @param jsonArray json数组
     * @return array
     */
    public static WritableArray jsonArrayToArray(JSONArray jsonArray) {
        WritableArray writableArray = Arguments.createArray();
        // Elements follow the same type mapping as jsonObjectToMap and keep array order.
        Object[] array = jsonArray.toArray();

        for (Object object : array) {
            if (object instanceof JSONObject) {
                writableArray.pushMap(jsonObjectToMap((JSONObject) object));
            } else if (object instanceof Integer) {
                writableArray.pushInt((Integer) object);
            } else if (object instanceof String) {
                writableArray.pushString(String.valueOf(object));
            } else if (object instanceof Boolean) {
                writableArray.pushBoolean((Boolean) object);
            } else if (object instanceof Double || object instanceof Float || object instanceof Long) {
                writableArray.pushDouble(((Number) object).doubleValue());
            } else if (object instanceof JSONArray) {
                writableArray.pushArray(jsonArrayToArray((JSONArray) object));
            } else if (object instanceof BigDecimal) {
                writableArray.pushDouble(((BigDecimal) object).doubleValue());
            } else {
                writableArray.pushNull();
            }
        }
        return writableArray;
    }

    /**
     * 功能schema列表转Array
     *
     * @param stringSchemaBeanMap schema列表
     * @return array
     */
    public static WritableArray schemaListToArray(Map<String, SchemaBean> stringSchemaBeanMap) {

        WritableArray array = Arguments.createArray();
        // Map keys are ignored, and each schema becomes one map in the source map's iteration
        // order.
        for (Map.Entry<String, SchemaBean> schemaBeanEntry : stringSchemaBeanMap.entrySet()) {
            SchemaBean schemaBean = schemaBeanEntry.getValue();
            WritableMap schemeMap = Arguments.createMap();
            schemeMap.putString("id", schemaBean.getId());
            schemeMap.putString("code", schemaBean.getCode());
            schemeMap.putString("name", schemaBean.getName());
            schemeMap.putString("mode", schemaBean.getMode());
            schemeMap.putString("type", schemaBean.getType());
            schemeMap.putString("schemaType", schemaBean.getSchemaType());
            // "passive" is left out when null, because putBoolean takes a primitive and unboxing
            // null would throw.
            if (schemaBean.getPassive() != null)
                schemeMap.putBoolean("passive", schemaBean.getPassive());
            schemeMap.putString("property", schemaBean.getProperty());
            schemeMap.putString("iconname", schemaBean.getIconname());
            array.pushMap(schemeMap);
        }
        return array;
    }

    public static WritableMap mapToStringMap(Map<String, Object> erroMap) {
        WritableMap map = Arguments.createMap();
        if (erroMap != null) {
            for (Map.Entry<String, Object> item : erroMap.entrySet()) {
                String key = item.getKey();
                Object valObj = item.getValue();
                // Each value is JSON-encoded, so 5 becomes "5", the string on becomes "\"on\""
                // with its quotes, and null becomes "". A null input map gives an empty result.
                String value = valObj == null ? "" : JSONObject.toJSONString(valObj);
                map.putString(key, value);
            }
        }
        return map;
    }

}

/*
 * Copies a flat map of simple values into an Android Bundle or a React Native WritableMap,
 * choosing the typed put method from each value's runtime class. Both methods check types in the
 * same order and differ only in how they handle null values.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

public class ReactBundleConverter {
    public static <T> Bundle toBundle(Map<String, T> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, T> entry:
                map.entrySet()) {
            String key = entry.getKey();
            T value = entry.getValue();
            // A null entry is skipped, so the key is absent from the Bundle, whereas toWritableMap
            // stores an explicit null for it.
            if (value == null) {
                continue;
            }
            if (value instanceof String) {
                bundle.putString(key, (String) value);
                continue;
            }
            if (value instanceof Number) {
                // Only Integer stays an int; every other Number, such as Long 3 or Float 1.5f, is
                // widened to a double (3.0, 1.5).
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else {
                    double number = ((Number) value).doubleValue();
                    bundle.putDouble(key, number);
                }
                continue;
            }
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
                continue;
            }
            // A value of an unsupported type, such as a list or a nested map, throws only in debug
            // builds; in release builds it is left out without notice.
            if (AppConfig.isDebug) {
                throw new IllegalArgumentException("Could not convert " + value.getClass());
            }
        }

        return bundle;
    }

    public static <T> WritableMap toWritableMap(Map<String, T> map) {
        WritableMap writableMap = Arguments.createMap();
        for (Map.Entry<String, T> entry:
                map.entrySet()) {
            String key = entry.getKey();
            T value = entry.getValue();
            if (value == null) {
                writableMap.putNull(key);
                continue;
            }
            if (value instanceof String) {
                writableMap.putString(key, (String) value);
                continue;
            }
            if (value instanceof Number) {
                if (value instanceof Integer) {
                    writableMap.putInt(key, (Integer) value);
                } else {
                    double number = ((Number) value).doubleValue();
                    writableMap.putDouble(key, number);
                }
                continue;
            }
            if (value instanceof Boolean) {
                writableMap.putBoolean(key, (Boolean) value);
                continue;
            }
            // Same rule as in toBundle: an unsupported value fails in debug builds and is dropped
            // otherwise.
            if (AppConfig.isDebug) {
                throw new IllegalArgumentException("Could not convert " + value.getClass());
            }
        }

        return writableMap;
    }
}

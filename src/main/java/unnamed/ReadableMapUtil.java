package unnamed;

import com.facebook.react.bridge.ReadableMap;

/**
 * ReadableMap 工具
 */
public class ReadableMapUtil {

    public static boolean hasNonNull(ReadableMap map, String key) {
        return map != null && map.hasKey(key) && !map.isNull(key);
    }
}

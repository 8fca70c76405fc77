package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 打点参数：一个键值的 Map
 */
public class MapFactory {

    public static Map<String, Object> create(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}

/*
 * Registers a merge callback with the statistics service that combines cached event batches into
 * one. The data lists of all cached maps are joined in order into a single map under the data key.
 * Nothing is registered when ServiceLocator has no StatService.
 */
package unnamed;

import com.tuya.smart.statapi.StatService;
import com.tuya.smart.statapi.TemporaryCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 埋点上报
 */

public class StatReporter {
    // 注册埋点数据合并回调
    public static void registerStatCallback() {
        StatService iStatService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        if (iStatService != null) {
            iStatService.registerTemporaryCallBack("c07fd4cf7b4790aac531f45f3cd7cc6f", "c07fd4cf7b4790aac531f45f3cd7cc6f", new TemporaryCallBack() {
                @Override
                public List<Map<String, Object>> mergeCacheList(String env, String appKey, List<Map<String, Object>> cacheList) {
                    return mergeDataList(cacheList);
                }
            });
        }
    }

    /**
     * Maps without a data list add nothing; two maps with 2 and 3 items give one map holding 5,
     * and if no items are found at all the result is null.
     */
    private static List<Map<String, Object>> mergeDataList(List<Map<String, Object>> list) {
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> map : list) {
            List<Object> items = (List<Object>) map.get("data");
            if (items != null) {
                data.addAll(items);
            }
        }
        if (!data.isEmpty()) {
            // 合并
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("data", data);
            List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
            result.add(dataMap);
            return result;
        } else {
            return null;
        }
    }
}

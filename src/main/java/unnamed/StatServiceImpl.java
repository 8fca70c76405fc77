package unnamed;

import com.tuya.smart.statapi.StatService;
import com.tuya.smart.statapi.TemporaryCallBack;
import com.tuya.smart.statsdk.AnalysisManager;
import com.tuya.smart.statsdk.analysis.TemporaryEventImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计服务：事件交给统计 SDK 写入本地加密库
 */
public class StatServiceImpl extends StatService {

    // 进行中的链路事件：链路对象 -> 事件ID
    private final Map<Object, String> links = new HashMap<>();

    @Override
    public void event(String eventId, Map<String, ?> dimensions) {
        AnalysisManager.event(eventId, dimensions);
    }

    @Override
    public void linkEventStart(String eventId, Object link, Map<String, Object> dimensions, Map<String, Object> props) {
        links.put(link, eventId);
        recordLink(eventId, link, dimensions, props);
    }

    @Override
    public void linkEventUpdate(Object link, Map<String, Object> dimensions, Map<String, Object> props) {
        String eventId = links.get(link);
        if (eventId != null) {
            recordLink(eventId, link, dimensions, props);
        }
    }

    @Override
    public void linkEventEnd(Object link, Map<String, Object> dimensions, Map<String, Object> props) {
        String eventId = links.remove(link);
        if (eventId != null) {
            recordLink(eventId, link, dimensions, props);
        }
    }

    @Override
    public void reportCrash(Map<String, String> crash) {
        AnalysisManager.crashLog(crash);
    }

    @Override
    public void registerTemporaryCallBack(String env, String appKey, TemporaryCallBack callBack) {
        TemporaryEventImpl.getInstance().registerCallBack(appKey, callBack);
    }

    // 同一链路写在同一行（createId 相同则更新）
    private void recordLink(String eventId, Object link, Map<String, Object> dimensions, Map<String, Object> props) {
        Map<String, Object> data = new HashMap<>();
        data.put("dimensions", dimensions);
        data.put("props", props);
        AnalysisManager.record(AnalysisManager.TYPE_EVENT, eventId, data, eventId + "_" + System.identityHashCode(link));
    }
}

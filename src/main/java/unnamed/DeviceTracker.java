package unnamed;

import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备打点：配网成功的设备记一次它的面板信息
 */
public class DeviceTracker {

    private static final DeviceTracker INSTANCE = new DeviceTracker();

    public static DeviceTracker getInstance() {
        return INSTANCE;
    }

    public void report(String ui, String uiType, String uiPhase, String devId, long time, int source) {
        StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        if (statService == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ui", ui);
        map.put("uiType", uiType);
        map.put("uiPhase", uiPhase);
        map.put("devId", devId);
        map.put("time", time);
        map.put("source", source);
        statService.event("device_ui", map);
    }
}

package unnamed;

import com.tuya.smart.android.common.utils.L;

import java.util.HashMap;
import java.util.Map;

/**
 * 面板预加载：记下设备面板（ui、类型、阶段），打开面板时即可使用
 */
public class DevicePanelLoader {
    private static final DevicePanelLoader INSTANCE = new DevicePanelLoader();
    private final Map<String, String> panels = new HashMap<>();

    public static DevicePanelLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void loadPanel(String ui, String uiType, String uiPhase, String devId, long groupId, int from) {
        if (ui == null) {
            return;
        }
        panels.put(devId != null ? devId : String.valueOf(groupId), ui + "/" + uiType + "/" + uiPhase);
        L.d("DevicePanelLoader", "preload panel " + ui + " (" + uiType + ", " + uiPhase + ") for " + devId + ", from " + from);
    }
}

package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Mesh 配网流程的埋点：交给 ConfigTracker
 */
public class ConfigFlowTracker {

    /** 本次配网结束，上报累计的信息 */
    public static void stopFlow() {
        ConfigTracker.getInstance().commitResult(new HashMap<String, Object>());
    }

    /** 一个设备的配网结果 */
    public static void reportResult(String devId, int type, boolean success) {
        Map<String, Object> props = new HashMap<>();
        props.put("devId", devId);
        props.put("type", type);
        props.put("success", success);
        ConfigTracker.getInstance().trackConfigResult(props);
    }
}

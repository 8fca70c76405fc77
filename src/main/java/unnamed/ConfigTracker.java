package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.statapi.StatService;

import java.util.Map;

/**
 * 配网埋点：事件交给统计服务
 */
public class ConfigTracker {
    private static final ConfigTracker INSTANCE = new ConfigTracker();

    public static ConfigTracker getInstance() {
        return INSTANCE;
    }

    public static ConfigTracker getGuideInstance() {
        return INSTANCE;
    }

    public static ConfigTracker getBindInstance() {
        return INSTANCE;
    }

    public static ConfigTracker getConfigInstance() {
        return INSTANCE;
    }

    public static ConfigTracker getTracker() {
        return INSTANCE;
    }

    public static ConfigTracker getEventInstance() {
        return INSTANCE;
    }

    public void trackEvent(Map<String, Object> props) {
        track(props);
    }

    public void trackEvent(String eventId, Map<String, String> props) {
        trackEvent(new java.util.HashMap<String, Object>(props), eventId);
    }

    public void track(String eventId) {
        trackEvent(eventId);
    }

    public void logEvent(String eventId) {
        trackEvent(eventId);
    }

    public void report(String eventId) {
        trackEvent(eventId);
    }

    public void sendClick(Map<String, Object> props) {
        track(props);
    }

    public void putParams(TrackParam[] params) {
        Map<String, Object> props = new java.util.HashMap<>();
        for (TrackParam param : params) {
            props.put(param.getKey(), param.getValue());
        }
        addExtra(props);
    }

    public void addParams(Map<String, Object> props) {
        addExtra(props);
    }

    /** 统计服务已注册时才上报 */
    public boolean isEnabled() {
        return ServiceLocator.getInstance().findService(StatService.class.getName()) != null;
    }

    public void trackEvent(Map<String, Object> props, String eventId) {
        StatService statService = ServiceLocator.getInstance().findService(StatService.class.getName());
        L.d("ConfigTracker", eventId + " " + props);
        if (statService != null) {
            statService.event(eventId, props);
        }
    }

    public void trackDevices(Map<String, Object> props) {
        trackEvent(props, "config_devices");
    }

    public void trackConfigResult(Map<String, Object> props) {
        trackEvent(props, "config_result");
    }

    /** 一次配网埋点是否在进行（统计服务可用） */
    public boolean isTracking() {
        return isEnabled();
    }

    public void trackConfirm(Map<String, Object> props) {
        trackEvent(props, "config_confirm");
    }

    public void trackCancel(Map<String, Object> props) {
        trackEvent(props, "config_cancel");
    }

    private int configResult;
    private final Map<String, Object> extra = new java.util.HashMap<>();

    public static ConfigTracker getAnalytics() {
        return INSTANCE;
    }

    public static ConfigTracker getEnterTracker() {
        return INSTANCE;
    }

    public static ConfigTracker getBindTracker() {
        return INSTANCE;
    }

    public boolean isActive() {
        return isEnabled();
    }

    public void trackEvent(String eventId) {
        trackEvent(null, eventId);
    }

    public void track(Map<String, Object> props) {
        trackEvent(props, "config_step");
    }

    public void track(Map<String, Object> props, String eventId) {
        trackEvent(props, eventId);
    }

    /** 本次配网的附加信息，随结果一起上报 */
    public void addExtra(Map<String, Object> props) {
        extra.putAll(props);
    }

    public void commitResult(Map<String, Object> props) {
        Map<String, Object> map = new java.util.HashMap<>(extra);
        map.putAll(props);
        extra.clear();
        trackConfigResult(map);
    }

    public void trackConfig(Map<String, Object> props) {
        track(props);
    }

    public void trackConfig(Map<String, Object> props, String eventId) {
        trackEvent(props, eventId);
    }

    public static ConfigTracker getScanInstance() {
        return INSTANCE;
    }

    public void postScanEvent(Map<String, Object> props) {
        trackEvent(props, "config_scan");
    }

    public void postEvent(Map<String, Object> props) {
        track(props);
    }

    public void postEvent(Map<String, Object> props, String eventId) {
        trackEvent(props, eventId);
    }

    /** 1 = 重新搜索，2 = 失败 */
    public void setStep(int step) {
        setConfigResult(step);
    }

    public static ConfigTracker getSharedInstance() {
        return INSTANCE;
    }

    /** 1 = 成功，2 = 失败 */
    public void reportStatus(int status) {
        setConfigResult(status);
    }

    /** 1 = 成功，2 = 失败 */
    public void trackStep(int step) {
        setConfigResult(step);
    }

    public void trackResult(Map<String, Object> props) {
        commitResult(props);
    }

    /** 1 = 成功，2 = 失败，其它 = 取消 */
    public int getConfigResult() {
        return configResult;
    }

    public void setConfigResult(int configResult) {
        this.configResult = configResult;
    }
}

package unnamed;

import com.tuya.smart.statapi.StatService;

/**
 * 打点：按事件 id 记一次
 */
public class EventTracker {

    /** 配网专题：从选中设备类型开始记一次配网的参数 */
    public static final Project SPECIAL_PROJECT_TWO = new Project("special_project_two");

    public static void track(String eventId) {
        StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        if (statService != null) {
            statService.event(eventId, null);
        }
    }

    public static class Project {
        private final String eventId;

        Project(String eventId) {
            this.eventId = eventId;
        }

        public void start(TrackParam<?>... params) {
            StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
            if (statService != null) {
                java.util.Map<String, Object> map = new java.util.HashMap<>();
                for (TrackParam<?> param : params) {
                    map.put(param.getKey(), param.getValue());
                }
                statService.event(eventId, map);
            }
        }

        /** 配网过程中补记参数 */
        public void update(java.util.Map<String, Object> map) {
            StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
            if (statService != null) {
                statService.event(eventId, map);
            }
        }

        public void update(kotlin.Pair<String, ?>... pairs) {
            java.util.Map<String, Object> map = new java.util.HashMap<>();
            for (kotlin.Pair<String, ?> pair : pairs) {
                map.put(pair.getFirst(), pair.getSecond());
            }
            update(map);
        }
    }
}

/*
 * Reports analytics events and uploads logs through two services that are looked up once from
 * ServiceLocator when the class loads. Each method returns silently when its service was not
 * found. The stat methods print exceptions instead of throwing them. reportP2pRequest starts a
 * linked event for a payload object, and reportTrackEvent later updates or ends a linked event for
 * a payload, depending on its type string.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.loguploader.api.LogUploaderService;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

/***
 *
 * 埋点统计
 */
public class StatHelper {

    protected static StatService statService = (StatService) ServiceLocator.getInstance().findService(StatService.class.getName());

    protected static LogUploaderService logUploader = (LogUploaderService) ServiceLocator.getInstance().findService(LogUploaderService.class.getName());

    /**
     * 统计事件
     *
     * @param eventKey 事件key
     * @param json     事件props
     */
    public static void reportEvent(final String eventKey, String json) {
        if (statService == null) {
            return;
        }
        try {
            // The JSON text must parse to an object; a top-level array or scalar fails the Map
            // cast, and that exception is only printed.
            Map<String, Object> objectMap = (Map<String, Object>) JSON.parse(json);
            statService.event(eventKey, objectMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportEvent(final String eventKey, Map<String, Object> props) {
        if (statService == null) {
            return;
        }
        try {
            statService.event(eventKey, props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void uploadLog(final String content) {
        if (logUploader == null) {
            return;
        }
        // Unlike the stat methods, this chain is not wrapped in a try/catch, so an exception from
        // the uploader reaches the caller.
        logUploader
                .customBuilder(ServiceLocator.getAppContext())
                .data(content)
                .commit();
    }

    public static String buildLogTag( String method) {
        // Example: buildLogTag("connect") at epoch millisecond 1000 returns
        // ipc_p2p_android_connect_1000.
        return "ipc_p2p_android_" + method + "_" + System.currentTimeMillis();
    }

    public static void reportP2pRequest(String devId, Object payload) {
        if (statService == null) {
            return;
        }
        try {
            Map<String, Object> dimProps = new HashMap<>();
            dimProps.put("devId", devId);
            Map<String, Object> props = new HashMap<>();
            props.put("step", "request_p2p_config");
            statService.linkEventStart("9940ca39689bc17c9bde34aeaa5c91b1", payload, dimProps, props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportTrackEvent(String buildEventKey, String type, Object payload, String dim, String track, long totalTime) {
        if (statService == null) {
            return;
        }
        try {
            // Both strings are parsed before the type is checked; a type other than track or end
            // still parses them but sends nothing.
            JSONObject props = JSON.parseObject(track);
            JSONObject dimProps = JSON.parseObject(dim);
            if ("track".equals(type)) {
                statService.linkEventUpdate(payload, dimProps, props);
            } else if ("end".equals(type)) {
                statService.linkEventEnd(payload, dimProps, props);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportError(int status, String method) {
        // Sends the method name and the status as function and errCode under a fixed event key,
        // through the map overload of reportEvent.
        Map<String, Object> param = new HashMap<>(3);
        param.put("function", method);
        param.put("errCode", status);
        StatHelper.reportEvent("3db2038c506d76b19634649836e0147c",param);
    }

}

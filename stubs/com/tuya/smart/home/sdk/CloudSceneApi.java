// Stand-in for the vendor SDK's scene API objects: scenes, automations and their building blocks over CloudState.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeScene;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeConfigLocalSceneCallback;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeLocalScene;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.FunctionDataPoint;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneIdBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.SceneTaskGroupDevice;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.bean.scene.condition.property.EnumProperty;
import com.tuya.smart.home.sdk.bean.scene.condition.property.IProperty;
import com.tuya.smart.home.sdk.bean.scene.condition.property.ValueProperty;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IDevSceneListUpdateListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ISmartUpdateListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.tuya.smart.home.sdk.CloudApi.NOT_LOGIN;
import static com.tuya.smart.home.sdk.CloudApi.fail;
import static com.tuya.smart.home.sdk.CloudApi.later;
import static com.tuya.smart.home.sdk.CloudApi.loggedIn;
import static com.tuya.smart.home.sdk.CloudApi.ok;
import static com.tuya.smart.home.sdk.CloudApi.split;
import static com.tuya.smart.home.sdk.CloudApi.state;

final class CloudSceneApi {
    private static final String TAG = CloudState.TAG;

    // A scene that runs scenes is followed this deep at most (a scene may trigger itself).
    private static final int MAX_TRIGGER_DEPTH = 5;
    // Error codes of ITuyaZigBeeConfigLocalSceneCallback, per device id.
    private static final int LOCAL_NO_DEVICE = 1;
    private static final int LOCAL_NOT_ZIGBEE = 2;
    private static final int LOCAL_GATEWAY_OFFLINE = 3;
    // Device categories that report who opened them (condition type 11: door lock recognition).
    private static final List<String> LOCK_CATEGORIES = Arrays.asList("ms", "jtmspro", "jtmsbh", "videolock");
    // A camera's face recognition dp (ai_fr_switch): the camera recognises faces (condition type 9).
    static final String FACE_DP = "186";

    private CloudSceneApi() {
    }

    // ---------------------------------------------------------------- checks

    // Null when the logged-in user belongs to the home, else "CODE:message".
    static String homeError(long homeId) {
        if (!loggedIn()) {
            return NOT_LOGIN + ":Not logged in";
        }
        for (HomeBean h : state().homeList()) {
            if (h.getHomeId() == homeId) {
                return null;
            }
        }
        return "HOME_NOT_EXIST:No home " + homeId;
    }

    static void failWith(ITuyaResultCallback<?> cb, String error) {
        String[] e = split(error);
        fail(cb, e[0], e[1]);
    }

    static void failWith(IResultCallback cb, String error) {
        String[] e = split(error);
        fail(cb, e[0], e[1]);
    }

    // Checks what a scene refers to; null when it can be saved, else "CODE:message".
    static String sceneError(String name, List<SceneTask> actions, List<SceneCondition> conditions) {
        if (name == null || name.trim().isEmpty()) {
            return "SCENE_NAME_EMPTY:A scene needs a name";
        }
        if (actions == null || actions.isEmpty()) {
            return "SCENE_ACTION_EMPTY:A scene needs at least one action";
        }
        CloudState s = state();
        synchronized (s) {
            for (SceneTask t : actions) {
                String executor = t.getActionExecutor();
                if ("dpIssue".equals(executor)) {
                    DeviceBean d = s.devices.get(t.getEntityId());
                    if (d == null) {
                        return "DEVICE_NOT_EXIST:No device " + t.getEntityId();
                    }
                    if (t.getExecutorProperty() == null || t.getExecutorProperty().isEmpty()) {
                        return "DP_NOT_EXIST:The action on " + d.getName() + " sets no dp";
                    }
                    for (String dp : t.getExecutorProperty().keySet()) {
                        if (!d.getSchemaMap().containsKey(dp)) {
                            return "DP_NOT_EXIST:dp " + dp + " is not in the schema of " + d.getDevId();
                        }
                    }
                } else if ("deviceGroupDpIssue".equals(executor)) {
                    if (group(t.getEntityId()) == null) {
                        return "GROUP_NOT_EXIST:No group " + t.getEntityId();
                    }
                } else if ("ruleTrigger".equals(executor) || "ruleEnable".equals(executor) || "ruleDisable".equals(executor)) {
                    if (s.scene(t.getEntityId()) == null) {
                        return "SCENE_NOT_EXIST:No scene " + t.getEntityId();
                    }
                }
            }
            if (conditions != null) {
                for (SceneCondition c : conditions) {
                    if (c.getEntityType() == 1 && s.devices.get(c.getEntityId()) == null) {
                        return "DEVICE_NOT_EXIST:No device " + c.getEntityId();
                    }
                }
            }
        }
        return null;
    }

    static GroupBean group(String groupId) {
        try {
            return state().groups.get(Long.parseLong(groupId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // The cloud numbers the parts of a scene it is given and names the devices of its actions.
    static void completeScene(SceneBean scene) {
        CloudState s = state();
        if (scene.getConditions() != null) {
            for (SceneCondition c : scene.getConditions()) {
                if (c.getId() == null || c.getId().isEmpty()) c.setId(String.valueOf(s.newId()));
            }
        }
        if (scene.getPreConditions() != null) {
            for (PreCondition p : scene.getPreConditions()) {
                if (p.getId() == null || p.getId().isEmpty()) p.setId(String.valueOf(s.newId()));
            }
        }
        for (SceneTask t : scene.getActions()) {
            if (t.getId() == null || t.getId().isEmpty()) t.setId(String.valueOf(s.newId()));
            if ("dpIssue".equals(t.getActionExecutor()) && (t.getEntityName() == null || t.getEntityName().isEmpty())) {
                DeviceBean d = s.devices.get(t.getEntityId());
                if (d != null) t.setEntityName(d.getName());
            }
        }
    }

    // ---------------------------------------------------------------- schema -> scene building blocks

    static boolean choosable(SchemaBean schema) {
        String type = schema.getSchemaType();
        return "bool".equals(type) || "enum".equals(type) || "value".equals(type);
    }

    static boolean writable(SchemaBean schema) {
        return choosable(schema) && !"ro".equals(schema.getMode());
    }

    // The values of a bool/enum dp a scene can pick, with their display names.
    static HashMap<Object, String> choices(SchemaBean schema) {
        LinkedHashMap<Object, String> map = new LinkedHashMap<Object, String>();
        if ("bool".equals(schema.getSchemaType())) {
            map.put(Boolean.TRUE, "On");
            map.put(Boolean.FALSE, "Off");
        } else if ("enum".equals(schema.getSchemaType())) {
            JSONObject property = property(schema);
            if (property != null && property.getJSONArray("range") != null) {
                for (Object v : property.getJSONArray("range")) {
                    map.put(v, String.valueOf(v));
                }
            }
        }
        return map;
    }

    static ValueSchemaBean valueSchema(SchemaBean schema) {
        if (!"value".equals(schema.getSchemaType())) {
            return null;
        }
        JSONObject property = property(schema);
        return property == null ? new ValueSchemaBean() : property.toJavaObject(ValueSchemaBean.class);
    }

    static JSONObject property(SchemaBean schema) {
        try {
            return schema.getProperty() == null ? null : JSON.parseObject(schema.getProperty());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static List<FunctionListBean> functions(Map<String, SchemaBean> schemaMap, Map<String, Object> dps) {
        List<FunctionListBean> list = new ArrayList<FunctionListBean>();
        for (SchemaBean schema : schemaMap.values()) {
            if (!writable(schema)) continue;
            FunctionDataPoint point = new FunctionDataPoint();
            point.setDpId(Integer.parseInt(schema.getId()));
            point.setDpName(schema.getName());
            point.setDpCode(schema.getCode());
            point.setType(schema.getSchemaType());
            point.setValueType(schema.getSchemaType());
            point.setTasks(choices(schema));
            point.setValueSceheamData(valueSchema(schema));
            point.setEditable(true);
            point.setDefaultValue(dps == null ? null : dps.get(schema.getId()));
            FunctionListBean function = new FunctionListBean();
            function.setFunctionName(schema.getName());
            function.setFunctionType(0); // 0: a plain function (1 would be a colour light)
            function.setDataPoints(new ArrayList<FunctionDataPoint>(Collections.singletonList(point)));
            list.add(function);
        }
        return list;
    }

    static boolean hasFunction(Map<String, SchemaBean> schemaMap, boolean write) {
        for (SchemaBean schema : schemaMap.values()) {
            if (write ? writable(schema) : choosable(schema)) return true;
        }
        return false;
    }

    // Devices of a home (own and shared) that have a dp a scene can use.
    static List<DeviceBean> homeDevices(long homeId, boolean write) {
        List<DeviceBean> list = new ArrayList<DeviceBean>();
        CloudState s = state();
        synchronized (s) {
            for (DeviceBean d : s.devices.values()) {
                Long h = s.devHome.get(d.getDevId());
                if (h != null && h == homeId && hasFunction(d.getSchemaMap(), write)) list.add(d);
            }
        }
        return list;
    }

    static Map<String, SchemaBean> productSchema(String productId) {
        ProductBean product = state().products.get(productId);
        return product == null || product.getSchemaInfo() == null
                ? new LinkedHashMap<String, SchemaBean>() : product.getSchemaInfo().getSchemaMap();
    }

    // ---------------------------------------------------------------- running scenes

    // Runs a scene's actions in order and logs the run; a delay action holds back the ones after it.
    static void runScene(long homeId, SceneBean scene, int depth) {
        CloudState s = state();
        SceneLogResBean.SceneLog log = new SceneLogResBean.SceneLog();
        List<SceneLogDetailBean> details = new ArrayList<SceneLogDetailBean>();
        synchronized (s) {
            log.setEventId(String.valueOf(s.newId()));
            log.setRuleId(scene.getId());
            log.setRuleName(scene.getName());
            log.setExecResult(1);
            log.setExecTime(System.currentTimeMillis());
            User user = s.currentUser();
            log.setUid(user == null ? null : user.getUid());
            s.sceneLogs.add(log);
            s.sceneLogHomes.put(log.getEventId(), homeId);
            s.sceneLogDetails.put(log.getEventId(), details);
        }
        Log.i(TAG, "scene " + scene.getId() + " (" + scene.getName() + ") runs as event " + log.getEventId());
        List<SceneTask> actions = scene.getActions() == null ? new ArrayList<SceneTask>() : scene.getActions();
        runFrom(homeId, actions, 0, log, details, depth);
    }

    static void runFrom(final long homeId, final List<SceneTask> actions, int from, final SceneLogResBean.SceneLog log,
                        final List<SceneLogDetailBean> details, final int depth) {
        for (int i = from; i < actions.size(); i++) {
            SceneTask task = actions.get(i);
            SceneLogDetailBean detail = detail(log, task);
            if ("delay".equals(task.getActionExecutor())) {
                done(log, details, detail, null);
                final int next = i + 1;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runFrom(homeId, actions, next, log, details, depth);
                    }
                }, delayMillis(task));
                return;
            }
            done(log, details, detail, runAction(homeId, task, log, detail, depth));
        }
    }

    static SceneLogDetailBean detail(SceneLogResBean.SceneLog log, SceneTask task) {
        SceneLogDetailBean detail = new SceneLogDetailBean();
        detail.setActionId(log.getEventId() + "-" + task.getId());
        detail.setActionEntityId(task.getEntityId());
        detail.setActionEntityName(task.getEntityName());
        detail.setActionEntityUrl(task.getDevIcon());
        detail.setActionExecutor(task.getActionExecutor());
        detail.setExecuteTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return detail;
    }

    // Records how an action went; error is "CODE:message" or null.
    static void done(SceneLogResBean.SceneLog log, List<SceneLogDetailBean> details, SceneLogDetailBean detail, String error) {
        synchronized (state()) {
            if (error == null) {
                detail.setExecStatus(1);
            } else {
                String[] e = split(error);
                detail.setExecStatus(0);
                detail.setErrorCode(e[0]);
                detail.setErrorMsg(e[1]);
                log.setExecResult(0);
                if (log.getFailureCause() == null) log.setFailureCause(e[1]);
                Log.w(TAG, "scene action " + detail.getActionId() + " failed: " + error);
            }
            details.add(detail);
        }
    }

    static long delayMillis(SceneTask task) {
        Map<String, Object> p = task.getExecutorProperty();
        if (p == null) return 0;
        long ms = 0;
        try {
            if (p.get("hours") != null) ms += Long.parseLong(String.valueOf(p.get("hours"))) * 3600000L;
            if (p.get("minutes") != null) ms += Long.parseLong(String.valueOf(p.get("minutes"))) * 60000L;
            if (p.get("seconds") != null) ms += Long.parseLong(String.valueOf(p.get("seconds"))) * 1000L;
        } catch (NumberFormatException e) {
            Log.w(TAG, "bad delay " + p);
        }
        return ms;
    }

    static void postDelayed(Runnable r, long ms) {
        if (Looper.getMainLooper() == null) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(r, ms);
        }
    }

    // Carries out one action; returns null when done, else "CODE:message".
    static String runAction(long homeId, SceneTask task, SceneLogResBean.SceneLog log, SceneLogDetailBean detail, int depth) {
        String executor = task.getActionExecutor();
        CloudState s = state();
        if ("dpIssue".equals(executor)) {
            return publish(task.getEntityId(), task.getExecutorProperty());
        }
        if ("deviceGroupDpIssue".equals(executor)) {
            return publishToGroup(task, detail);
        }
        if ("ruleTrigger".equals(executor)) {
            SceneBean target;
            synchronized (s) {
                target = CloudState.copyOf(s.scene(task.getEntityId()), SceneBean.class);
            }
            if (target == null) return "SCENE_NOT_EXIST:No scene " + task.getEntityId();
            if (depth >= MAX_TRIGGER_DEPTH) return "SCENE_LOOP:Scenes trigger each other too deep";
            runScene(homeId, target, depth + 1);
            return null;
        }
        if ("ruleEnable".equals(executor) || "ruleDisable".equals(executor)) {
            Long targetHome;
            synchronized (s) {
                SceneBean target = s.scene(task.getEntityId());
                if (target == null) return "SCENE_NOT_EXIST:No scene " + task.getEntityId();
                target.setEnabled("ruleEnable".equals(executor));
                targetHome = s.homeOfScene(task.getEntityId());
            }
            s.reportScenesChanged(targetHome);
            return null;
        }
        if ("appPushTrigger".equals(executor)) {
            notifyApp(log);
            return null;
        }
        if ("mobileVoiceSend".equals(executor) || "smsSend".equals(executor)) {
            return "NO_PACKAGE:No call/SMS notification package has been bought";
        }
        return "NOT_SUPPORTED:Action " + executor + " cannot run here";
    }

    // Sets dps of a device through the publish path: checked against the schema, stored, echoed as the device's report.
    static String publish(String devId, Map<String, Object> dps) {
        CloudState s = state();
        DeviceBean d;
        Map<String, Object> applied = new LinkedHashMap<String, Object>();
        synchronized (s) {
            d = s.devices.get(devId);
            if (d == null) return "DEVICE_NOT_EXIST:No device " + devId;
            if (!d.getIsOnline()) return "DEVICE_OFFLINE:Device " + devId + " is offline";
            if (dps == null || dps.isEmpty()) return "DP_NOT_EXIST:No dp to set on " + devId;
            String error = s.applyDps(d, new LinkedHashMap<String, Object>(dps), applied, false);
            if (error != null) return error;
        }
        s.reportDps(d, applied);
        return null;
    }

    // Each online member of the group takes the dps its schema has; the detail lists every member.
    static String publishToGroup(SceneTask task, SceneLogDetailBean detail) {
        CloudState s = state();
        Map<DeviceBean, Map<String, Object>> reports = new LinkedHashMap<DeviceBean, Map<String, Object>>();
        List<SceneLogDetailBean.Detail> members = new ArrayList<SceneLogDetailBean.Detail>();
        synchronized (s) {
            GroupBean g = group(task.getEntityId());
            if (g == null) return "GROUP_NOT_EXIST:No group " + task.getEntityId();
            Map<String, Object> dps = task.getExecutorProperty();
            if (dps == null || dps.isEmpty()) return "DP_NOT_EXIST:No dp to set on group " + g.getId();
            for (DeviceBean d : new ArrayList<DeviceBean>(g.getDeviceBeans())) {
                SceneLogDetailBean.Detail member = new SceneLogDetailBean.Detail();
                member.setDetailId(d.getDevId());
                member.setDetailName(d.getName());
                member.setIcon(d.getIconUrl());
                if (d.getIsOnline()) {
                    Map<String, Object> applied = new LinkedHashMap<String, Object>();
                    s.applyDps(d, new LinkedHashMap<String, Object>(dps), applied, true);
                    reports.put(d, applied);
                    g.getDps().putAll(applied);
                    member.setStatus(1);
                } else {
                    member.setStatus(0);
                    member.setMsg("Device " + d.getDevId() + " is offline");
                }
                members.add(member);
            }
            detail.setDetail(members);
        }
        for (Map.Entry<DeviceBean, Map<String, Object>> e : reports.entrySet()) {
            s.reportDps(e.getKey(), e.getValue());
        }
        return reports.isEmpty() ? "DEVICE_OFFLINE:No online device in group " + task.getEntityId() : null;
    }

    // A notice to the app lands in the message center.
    static void notifyApp(SceneLogResBean.SceneLog log) {
        CloudState s = state();
        synchronized (s) {
            MessageBean m = new MessageBean();
            long now = System.currentTimeMillis();
            m.setId("msg_" + s.newId());
            m.setMsgType(1);
            m.setMsgSrcId(log.getRuleId());
            m.setMsgTypeContent("Scene");
            m.setMsgContent("Scene \"" + log.getRuleName() + "\" ran");
            m.setTime(now / 1000);
            m.setDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)));
            m.setHasNotRead(true);
            s.messages.add(0, m);
        }
    }

    // ================================================================ the home's scenes

    static final class SceneManagerApi implements ITuyaHomeSceneManager {

        @Override
        public void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> cb) {
            String error = homeError(homeId);
            if (error != null) {
                failWith(cb, error);
                return;
            }
            ok(cb, state().sceneCopies(homeId));
        }

        @Override
        public void createScene(long homeId, String name, boolean stickyOnTop, String background, String displayColor,
                                String coverIcon, List<SceneCondition> conditions, List<SceneTask> tasks,
                                List<PreCondition> preConditions, int matchType, ITuyaResultCallback<SceneBean> cb) {
            String error = homeError(homeId);
            if (error == null) error = sceneError(name, tasks, conditions);
            if (error != null) {
                failWith(cb, error);
                return;
            }
            SceneBean given = new SceneBean();
            given.setName(name);
            given.setStickyOnTop(stickyOnTop);
            given.setBackground(background);
            given.setDisplayColor(displayColor);
            given.setCoverIcon(coverIcon);
            given.setConditions(conditions);
            given.setActions(tasks);
            given.setPreConditions(preConditions);
            given.setMatchType(matchType);
            given.setEnabled(true);
            SceneBean scene = CloudState.copyOf(given, SceneBean.class);
            CloudState s = state();
            synchronized (s) {
                scene.setId(String.valueOf(s.newId()));
                completeScene(scene);
                CloudState.homeScenes(s.scenes, homeId).add(scene);
            }
            ok(cb, CloudState.copyOf(scene, SceneBean.class));
            s.reportScenesChanged(homeId);
        }

        // The scenes named come first, in the order given; the others keep their order after them.
        @Override
        public void sortSceneList(long homeId, List<String> sceneIds, IResultCallback cb) {
            String error = homeError(homeId);
            if (error != null) {
                failWith(cb, error);
                return;
            }
            CloudState s = state();
            synchronized (s) {
                List<SceneBean> list = CloudState.homeScenes(s.scenes, homeId);
                List<SceneBean> sorted = new ArrayList<SceneBean>();
                for (String id : sceneIds) {
                    for (SceneBean scene : list) {
                        if (scene.getId().equals(id) && !sorted.contains(scene)) sorted.add(scene);
                    }
                }
                for (SceneBean scene : list) {
                    if (!sorted.contains(scene)) sorted.add(scene);
                }
                list.clear();
                list.addAll(sorted);
            }
            ok(cb);
            s.reportScenesChanged(homeId);
        }

        // Made here, not in the cloud: an action setting dps of a device.
        @Override
        public SceneTask createDpTask(String devId, Map<String, Object> tasks) {
            SceneTask task = new SceneTask();
            task.setEntityId(devId);
            task.setActionExecutor("dpIssue");
            task.setExecutorProperty(tasks == null ? null : new LinkedHashMap<String, Object>(tasks));
            DeviceBean d;
            synchronized (state()) {
                d = state().devices.get(devId);
            }
            if (d != null) {
                task.setEntityName(d.getName());
                task.setDevIcon(d.getIconUrl());
                task.setUiid(d.getUi());
            }
            return task;
        }

        // The cloud's environment conditions, with temperatures in ℉ when asked and wind in the unit asked; face
        // recognition (9) where the home has a camera that recognises faces, who opened a door lock (11) where it has
        // a door lock.
        @Override
        public void getConditionListAll(long homeId, boolean showFahrenheit, String windSpeedUnit,
                                        ITuyaResultCallback<List<ConditionListBean>> cb) {
            String error = homeError(homeId);
            if (error != null) {
                failWith(cb, error);
                return;
            }
            boolean faces = false, lock = false;
            for (DeviceBean d : homeDevices(homeId, false)) {
                faces |= d.getSchemaMap().containsKey(FACE_DP);
                lock |= LOCK_CATEGORIES.contains(d.getCategory());
            }
            List<ConditionListBean> list = new ArrayList<ConditionListBean>();
            synchronized (state()) {
                for (JSONObject t : state().conditionTypes) {
                    int type = t.getIntValue("entityType");
                    if ((type == 9 && !faces) || (type == 11 && !lock)) continue;
                    ConditionListBean bean = new ConditionListBean();
                    bean.setId(t.getLongValue("id"));
                    bean.setName(t.getString("name"));
                    bean.setEntityName(t.getString("entityName"));
                    bean.setEntityType(t.getIntValue("entityType"));
                    bean.setType(t.getString("type"));
                    bean.setNewIcon(t.getString("newIcon"));
                    bean.setOperators(t.getJSONArray("operators") == null ? new ArrayList<String>()
                            : t.getJSONArray("operators").toJavaList(String.class));
                    bean.setProperty(conditionProperty(bean.getType(), t.getJSONObject("property"), showFahrenheit, windSpeedUnit));
                    list.add(bean);
                }
            }
            ok(cb, list);
        }

        private static IProperty conditionProperty(String type, JSONObject p, boolean fahrenheit, String windUnit) {
            if (p == null) {
                return null;
            }
            if ("enum".equals(p.getString("type"))) {
                EnumProperty property = new EnumProperty();
                LinkedHashMap<Object, String> enums = new LinkedHashMap<Object, String>();
                JSONObject range = p.getJSONObject("range");
                if (range != null) {
                    for (Map.Entry<String, Object> e : range.entrySet()) {
                        enums.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                property.setEnums(enums);
                return property;
            }
            ValueProperty property = new ValueProperty();
            property.setMin(p.getIntValue("min"));
            property.setMax(p.getIntValue("max"));
            property.setStep(p.containsKey("step") ? p.getIntValue("step") : 1);
            property.setScale(p.getIntValue("scale"));
            property.setUnit(p.getString("unit"));
            if ("temp".equals(type) && fahrenheit) {
                property.setMin((int) Math.round(property.getMin() * 1.8 + 32));
                property.setMax((int) Math.round(property.getMax() * 1.8 + 32));
                property.setUnit("℉");
            } else if ("windSpeed".equals(type) && windUnit != null && !windUnit.equals(property.getUnit())) {
                double factor = "km/h".equals(windUnit) ? 3.6 : "mph".equals(windUnit) ? 2.237 : 0;
                if (factor > 0) {
                    property.setMin((int) Math.round(property.getMin() * factor));
                    property.setMax((int) Math.round(property.getMax() * factor));
                    property.setUnit(windUnit);
                }
            }
            return property;
        }

        @Override
        public void getConditionDevList(long homeId, ITuyaResultCallback<List<DeviceBean>> cb) {
            String error = homeError(homeId);
            if (error != null) failWith(cb, error);
            else ok(cb, homeDevices(homeId, false));
        }

        // Devices that can be the subject of a special condition (11: who opened a door lock).
        @Override
        public void getSceneConditionDevList(long homeId, int conditionType, ITuyaResultCallback<List<DeviceBean>> cb) {
            String error = homeError(homeId);
            if (error != null) {
                failWith(cb, error);
                return;
            }
            List<DeviceBean> list = new ArrayList<DeviceBean>();
            if (conditionType == 11) {
                for (DeviceBean d : homeDevices(homeId, false)) {
                    if (LOCK_CATEGORIES.contains(d.getCategory())) list.add(d);
                }
            }
            ok(cb, list);
        }

        // Each dp of the device a condition can compare: bool/enum values to pick, value ranges to compare with.
        @Override
        public void getDeviceConditionOperationList(String devId, ITuyaResultCallback<List<TaskListBean>> cb) {
            DeviceBean d;
            synchronized (state()) {
                d = state().devices.get(devId);
            }
            if (d == null) {
                fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
                return;
            }
            List<TaskListBean> list = new ArrayList<TaskListBean>();
            for (SchemaBean schema : d.getSchemaMap().values()) {
                if (!choosable(schema)) continue;
                TaskListBean bean = new TaskListBean();
                bean.setId(Long.parseLong(schema.getId()));
                bean.setDpId(Long.parseLong(schema.getId()));
                bean.setName(schema.getName());
                bean.setType(schema.getSchemaType());
                bean.setEntityType(1);
                bean.setOperators("value".equals(schema.getSchemaType())
                        ? new ArrayList<String>(Arrays.asList("<", "==", ">")) : new ArrayList<String>(Collections.singletonList("==")));
                bean.setTasks(choices(schema));
                bean.setValueSchemaBean(valueSchema(schema));
                list.add(bean);
            }
            ok(cb, list);
        }

        @Override
        public void getTaskDevList(long homeId, ITuyaResultCallback<List<DeviceBean>> cb) {
            String error = homeError(homeId);
            if (error != null) failWith(cb, error);
            else ok(cb, homeDevices(homeId, true));
        }

        @Override
        public void getTaskDevAndGoupList(long homeId, ITuyaResultCallback<SceneTaskGroupDevice> cb) {
            String error = homeError(homeId);
            if (error != null) {
                failWith(cb, error);
                return;
            }
            SceneTaskGroupDevice result = new SceneTaskGroupDevice();
            List<DeviceBean> devices = homeDevices(homeId, true);
            List<GroupBean> groups = new ArrayList<GroupBean>();
            Map<String, Map> exts = new HashMap<String, Map>();
            CloudState s = state();
            synchronized (s) {
                for (GroupBean g : s.groups.values()) {
                    Long h = s.groupHome.get(g.getId());
                    if (h != null && h == homeId && hasFunction(productSchema(g.getProductId()), true)) groups.add(g);
                }
            }
            for (DeviceBean d : devices) {
                Map<String, Object> ext = new HashMap<String, Object>();
                // "uiid" is a scene panel's UI config ({"id","android_online"}); none of these devices has one
                exts.put(d.getDevId(), ext);
            }
            result.setDevices(devices);
            result.setGoups(groups);
            result.setExts(exts);
            ok(cb, result);
        }

        @Override
        public void getDeviceTaskFunctionList(String devId, ITuyaResultCallback<List<FunctionListBean>> cb) {
            DeviceBean d;
            List<FunctionListBean> list;
            synchronized (state()) {
                d = state().devices.get(devId);
                list = d == null ? null : functions(d.getSchemaMap(), d.getDps());
            }
            if (d == null) fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
            else ok(cb, list);
        }

        @Override
        public void getDeviceTaskFunctionListByGoup(String groupId, ITuyaResultCallback<List<FunctionListBean>> cb) {
            GroupBean g;
            List<FunctionListBean> list;
            synchronized (state()) {
                g = group(groupId);
                list = g == null ? null : functions(productSchema(g.getProductId()), g.getDps());
            }
            if (g == null) fail(cb, "GROUP_NOT_EXIST", "No group " + groupId);
            else ok(cb, list);
        }

        // ------------------------------------------------------------ cities

        private static PlaceFacadeBean place(JSONObject city) {
            PlaceFacadeBean place = new PlaceFacadeBean();
            place.setCityId(city.getLongValue("cityId"));
            place.setCity(city.getString("city"));
            place.setProvince(city.getString("province"));
            place.setArea(city.getString("area"));
            place.setPinyin(city.getString("pinyin"));
            return place;
        }

        @Override
        public void getCityByCityIndex(long cityId, ITuyaResultCallback<PlaceFacadeBean> cb) {
            synchronized (state()) {
                for (JSONObject city : state().cities) {
                    if (city.getLongValue("cityId") == cityId) {
                        ok(cb, place(city));
                        return;
                    }
                }
            }
            fail(cb, "CITY_NOT_EXIST", "No city " + cityId);
        }

        @Override
        public void getCityByLatLng(String lon, String lat, ITuyaResultCallback<PlaceFacadeBean> cb) {
            double x;
            double y;
            try {
                x = Double.parseDouble(lon);
                y = Double.parseDouble(lat);
            } catch (RuntimeException e) {
                fail(cb, "PARAM_ERROR", "Not a position: " + lon + ", " + lat);
                return;
            }
            JSONObject best = nearestCity(y, x);
            if (best == null) fail(cb, "CITY_NOT_EXIST", "No city near " + lat + ", " + lon);
            else ok(cb, place(best));
        }

        // The nearest known city within 200 km of the position, or null.
        static JSONObject nearestCity(double lat, double lon) {
            JSONObject best = null;
            double bestKm = 200;
            synchronized (state()) {
                for (JSONObject city : state().cities) {
                    double km = distanceKm(lat, lon, city.getDoubleValue("lat"), city.getDoubleValue("lon"));
                    if (km <= bestKm) {
                        best = city;
                        bestKm = km;
                    }
                }
            }
            return best;
        }

        private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
            double dLat = Math.toRadians(lat2 - lat1);
            double dLon = Math.toRadians(lon2 - lon1);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                    * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        }

        @Override
        public void getCityListByCountryCode(String countryCode, ITuyaResultCallback<List<PlaceFacadeBean>> cb) {
            List<PlaceFacadeBean> list = new ArrayList<PlaceFacadeBean>();
            synchronized (state()) {
                for (JSONObject city : state().cities) {
                    if (city.getString("countryCode") != null && city.getString("countryCode").equalsIgnoreCase(countryCode)) {
                        list.add(place(city));
                    }
                }
            }
            ok(cb, list);
        }

        // ------------------------------------------------------------ logs

        @Override
        public void getSceneLogs(long homeId, long startTime, long endTime, int size, String lastId, long lastRecordTime,
                                 ITuyaResultCallback<SceneLogResBean> cb) {
            String error = homeError(homeId);
            if (error != null) {
                failWith(cb, error);
                return;
            }
            List<SceneLogResBean.SceneLog> matching = new ArrayList<SceneLogResBean.SceneLog>();
            CloudState s = state();
            synchronized (s) {
                for (int i = s.sceneLogs.size() - 1; i >= 0; i--) {
                    SceneLogResBean.SceneLog log = s.sceneLogs.get(i);
                    Long h = s.sceneLogHomes.get(log.getEventId());
                    if (h == null || h != homeId) continue;
                    if (log.getExecTime() < startTime || (endTime > 0 && log.getExecTime() > endTime)) continue;
                    matching.add(CloudState.copyOf(log, SceneLogResBean.SceneLog.class));
                }
            }
            int from = 0;
            if (lastId != null && !lastId.isEmpty()) {
                from = matching.size();
                for (int i = 0; i < matching.size(); i++) {
                    SceneLogResBean.SceneLog log = matching.get(i);
                    if (log.getEventId().equals(lastId) || (lastRecordTime > 0 && log.getExecTime() < lastRecordTime)) {
                        from = log.getEventId().equals(lastId) ? i + 1 : i;
                        break;
                    }
                }
            }
            int to = size > 0 ? Math.min(matching.size(), from + size) : matching.size();
            SceneLogResBean result = new SceneLogResBean();
            result.setTotalCount(matching.size());
            result.setDatas(new ArrayList<SceneLogResBean.SceneLog>(matching.subList(Math.min(from, to), to)));
            ok(cb, result);
        }

        @Override
        public void getSceneLogDetail(long homeId, String eventId, long startTime, long endTime, int size,
                                      ITuyaResultCallback<ArrayList<SceneLogDetailBean>> cb) {
            String error = homeError(homeId);
            if (error != null) {
                failWith(cb, error);
                return;
            }
            ArrayList<SceneLogDetailBean> list = new ArrayList<SceneLogDetailBean>();
            CloudState s = state();
            synchronized (s) {
                Long h = s.sceneLogHomes.get(eventId);
                if (h == null || h != homeId) {
                    fail(cb, "LOG_NOT_EXIST", "No scene run " + eventId);
                    return;
                }
                for (SceneLogDetailBean d : s.sceneLogDetails.get(eventId)) {
                    if (size > 0 && list.size() >= size) break;
                    list.add(CloudState.copyOf(d, SceneLogDetailBean.class));
                }
            }
            ok(cb, list);
        }

        // ------------------------------------------------------------ recommended scenes

        private static SceneBean recommended(long homeId, long recommendId) {
            for (SceneBean scene : CloudState.homeScenes(state().recommendedScenes, homeId)) {
                if (String.valueOf(recommendId).equals(scene.getId())) return scene;
            }
            return null;
        }

        @Override
        public void recommendSceneTrigger(long homeId, long recommendId, String source, IResultCallback cb) {
            String error = homeError(homeId);
            SceneBean scene;
            synchronized (state()) {
                scene = CloudState.copyOf(recommended(homeId, recommendId), SceneBean.class);
            }
            if (error == null && scene == null) error = "SCENE_NOT_EXIST:No recommended scene " + recommendId;
            if (error != null) {
                failWith(cb, error);
                return;
            }
            runScene(homeId, scene, 0);
            ok(cb);
        }

        @Override
        public void recommendSceneRemove(long homeId, long recommendId, String source, IResultCallback cb) {
            String error = homeError(homeId);
            synchronized (state()) {
                SceneBean scene = recommended(homeId, recommendId);
                if (error == null && scene == null) error = "SCENE_NOT_EXIST:No recommended scene " + recommendId;
                if (error == null) CloudState.homeScenes(state().recommendedScenes, homeId).remove(scene);
            }
            if (error != null) failWith(cb, error);
            else ok(cb);
        }

        // The home takes the suggestion, as the app edited it, as a scene of its own.
        @Override
        public void recommendSceneSave(long homeId, long recommendId, SceneBean sceneBean, IResultCallback cb) {
            String error = homeError(homeId);
            if (error == null) {
                synchronized (state()) {
                    if (recommended(homeId, recommendId) == null) error = "SCENE_NOT_EXIST:No recommended scene " + recommendId;
                }
            }
            if (error == null) error = sceneError(sceneBean.getName(), sceneBean.getActions(), sceneBean.getConditions());
            if (error != null) {
                failWith(cb, error);
                return;
            }
            SceneBean scene = CloudState.copyOf(sceneBean, SceneBean.class);
            CloudState s = state();
            synchronized (s) {
                CloudState.homeScenes(s.recommendedScenes, homeId).remove(recommended(homeId, recommendId));
                scene.setId(String.valueOf(s.newId()));
                completeScene(scene);
                CloudState.homeScenes(s.scenes, homeId).add(scene);
            }
            ok(cb);
            s.reportScenesChanged(homeId);
        }

        // The suggestions the cloud holds for the home, as the scenes tab lists them.
        @Override
        public void getRecommendSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> cb) {
            String error = homeError(homeId);
            if (error != null) {
                failWith(cb, error);
                return;
            }
            List<SceneBean> list = new ArrayList<SceneBean>();
            synchronized (state()) {
                for (SceneBean scene : CloudState.homeScenes(state().recommendedScenes, homeId)) {
                    list.add(CloudState.copyOf(scene, SceneBean.class));
                }
            }
            ok(cb, list);
        }

        // The cloud has no further suggestions to make beyond those it holds.
        @Override
        public void requestRecomMore(long homeId, IResultCallback cb) {
            String error = homeError(homeId);
            if (error != null) failWith(cb, error);
            else ok(cb);
        }

        // ------------------------------------------------------------ gateways and listeners

        @Override
        public ITuyaZigBeeLocalScene newTuyaZigBeeLocalScene(List<SceneTask> addTasks, List<SceneTask> deleteTasks) {
            return new LocalSceneApi(addTasks, deleteTasks);
        }

        @Override
        public void registerSmartUpdateListener(ISmartUpdateListener listener) {
            if (listener != null && !state().smartUpdateListeners.contains(listener)) state().smartUpdateListeners.add(listener);
        }

        @Override
        public void unRegisterSmartUpdateListener(ISmartUpdateListener listener) {
            state().smartUpdateListeners.remove(listener);
        }

        @Override
        public void reisterDevSceneListUpdateListener(IDevSceneListUpdateListener listener) {
            if (listener != null && !state().sceneListListeners.contains(listener)) state().sceneListListeners.add(listener);
        }

        @Override
        public void unRegisterDevSceneListUpdateListener(IDevSceneListUpdateListener listener) {
            state().sceneListListeners.remove(listener);
        }

        // The manager keeps nothing for its callers besides the listeners they unregister themselves.
        @Override
        public void onDestroy() {
        }
    }

    // ================================================================ one scene

    static final class SceneApi implements ITuyaHomeScene {
        private final String sceneId;

        SceneApi(String sceneId) {
            this.sceneId = sceneId;
        }

        // "CODE:message" when the scene does not exist for the logged-in user.
        private static String sceneMissing(String id) {
            if (!loggedIn()) return NOT_LOGIN + ":Not logged in";
            Long homeId = state().homeOfScene(id);
            if (homeId == null) return "SCENE_NOT_EXIST:No scene " + id;
            return homeError(homeId);
        }

        @Override
        public void executeScene(IResultCallback cb) {
            String error = sceneMissing(sceneId);
            if (error != null) {
                failWith(cb, error);
                return;
            }
            CloudState s = state();
            SceneBean scene;
            long homeId;
            synchronized (s) {
                scene = CloudState.copyOf(s.scene(sceneId), SceneBean.class);
                homeId = s.homeOfScene(sceneId);
            }
            ok(cb);
            runScene(homeId, scene, 0);
        }

        @Override
        public void enableScene(String id, IResultCallback cb) {
            setEnabled(id, true, cb);
        }

        @Override
        public void disableScene(String id, IResultCallback cb) {
            setEnabled(id, false, cb);
        }

        private void setEnabled(String id, boolean enabled, IResultCallback cb) {
            String error = sceneMissing(id);
            if (error != null) {
                failWith(cb, error);
                return;
            }
            CloudState s = state();
            long homeId;
            synchronized (s) {
                SceneBean scene = s.scene(id);
                scene.setEnabled(enabled);
                scene.setDisableTime(enabled ? 0 : System.currentTimeMillis());
                homeId = s.homeOfScene(id);
            }
            ok(cb);
            s.reportScenesChanged(homeId);
        }

        @Override
        public void modifyScene(SceneBean sceneBean, ITuyaResultCallback<SceneBean> cb) {
            String error = sceneMissing(sceneId);
            if (error == null) error = sceneError(sceneBean.getName(), sceneBean.getActions(), sceneBean.getConditions());
            if (error != null) {
                failWith(cb, error);
                return;
            }
            SceneBean given = CloudState.copyOf(sceneBean, SceneBean.class);
            CloudState s = state();
            SceneBean result;
            long homeId;
            synchronized (s) {
                homeId = s.homeOfScene(sceneId);
                given.setId(sceneId);
                completeScene(given);
                List<SceneBean> list = s.scenes.get(homeId);
                list.set(list.indexOf(s.scene(sceneId)), given);
                result = CloudState.copyOf(given, SceneBean.class);
            }
            ok(cb, result);
            s.reportScenesChanged(homeId);
        }

        @Override
        public void deleteScene(IResultCallback cb) {
            String error = sceneMissing(sceneId);
            if (error != null) {
                failWith(cb, error);
                return;
            }
            CloudState s = state();
            long homeId;
            synchronized (s) {
                homeId = s.homeOfScene(sceneId);
                s.scenes.get(homeId).remove(s.scene(sceneId));
                for (List<String> allowed : s.memberScenes.values()) {
                    allowed.remove(sceneId);
                }
            }
            ok(cb);
            s.reportScenesChanged(homeId);
        }
    }

    // ================================================================ Zigbee gateway local scenes

    // Actions on Zigbee sub-devices are written into the sub-device's gateway, which can run them without the cloud.
    static final class LocalSceneApi implements ITuyaZigBeeLocalScene {
        private final List<SceneTask> addTasks;
        private final List<SceneTask> deleteTasks;

        LocalSceneApi(List<SceneTask> addTasks, List<SceneTask> deleteTasks) {
            this.addTasks = addTasks == null ? new ArrayList<SceneTask>() : new ArrayList<SceneTask>(addTasks);
            this.deleteTasks = deleteTasks == null ? new ArrayList<SceneTask>() : new ArrayList<SceneTask>(deleteTasks);
        }

        // The online gateway of the action's device, or an error code.
        private static Object gateway(SceneTask task) {
            DeviceBean d = state().devices.get(task.getEntityId());
            if (d == null) return LOCAL_NO_DEVICE;
            DeviceBean gw = d.getParentId() == null ? null : state().devices.get(d.getParentId());
            if (!d.isZigBeeSubDev() || gw == null) return LOCAL_NOT_ZIGBEE;
            if (!gw.getIsOnline()) return LOCAL_GATEWAY_OFFLINE;
            return gw;
        }

        private static void configure(List<SceneTask> add, List<SceneTask> delete, final ITuyaZigBeeConfigLocalSceneCallback cb) {
            final List<SceneTask> success = new ArrayList<SceneTask>();
            final Map<String, Integer> errors = new HashMap<String, Integer>();
            CloudState s = state();
            synchronized (s) {
                for (SceneTask task : add) {
                    Object gw = gateway(task);
                    if (!(gw instanceof DeviceBean)) {
                        errors.put(task.getEntityId(), (Integer) gw);
                        continue;
                    }
                    String gwId = ((DeviceBean) gw).getDevId();
                    SceneIdBean where = new SceneIdBean();
                    where.setGwId(gwId);
                    where.setGid(String.valueOf(s.newId()));
                    where.setSid(String.valueOf(s.newId()));
                    Map<String, Object> extra = task.getExtraProperty() == null
                            ? new HashMap<String, Object>() : new HashMap<String, Object>(task.getExtraProperty());
                    extra.put("gwId", where.getGwId());
                    extra.put("gid", where.getGid());
                    extra.put("sid", where.getSid());
                    task.setExtraProperty(extra);
                    task.setSceneId(where);
                    Map<String, SceneTask> stored = s.gatewayScenes.get(gwId);
                    if (stored == null) {
                        stored = new LinkedHashMap<String, SceneTask>();
                        s.gatewayScenes.put(gwId, stored);
                    }
                    stored.put(where.getSid(), CloudState.copyOf(task, SceneTask.class));
                    success.add(task);
                }
                for (SceneTask task : delete) {
                    SceneIdBean where = task.getSceneIdBean();
                    Map<String, Object> extra = task.getExtraProperty();
                    String gwId = where != null ? where.getGwId() : extra == null ? null : (String) extra.get("gwId");
                    String sid = where != null ? where.getSid() : extra == null ? null : (String) extra.get("sid");
                    DeviceBean gw = gwId == null ? null : s.devices.get(gwId);
                    if (gw != null && !gw.getIsOnline()) {
                        errors.put(task.getEntityId(), LOCAL_GATEWAY_OFFLINE);
                        continue;
                    }
                    if (gwId != null && s.gatewayScenes.get(gwId) != null) s.gatewayScenes.get(gwId).remove(sid);
                    success.add(task);
                }
            }
            if (cb != null) later(new Runnable() {
                @Override
                public void run() {
                    cb.onLocalSceneConfigSuccess(success, errors);
                }
            });
        }

        @Override
        public void startConfigLocalScene(ITuyaZigBeeConfigLocalSceneCallback cb) {
            configure(addTasks, deleteTasks, cb);
        }

        @Override
        public void retrySendCommandTask(List<SceneTask> tasks, ITuyaZigBeeConfigLocalSceneCallback cb) {
            configure(tasks == null ? new ArrayList<SceneTask>() : tasks, new ArrayList<SceneTask>(), cb);
        }

        // The gateways set the dps of the actions; the first action that cannot run is the answer.
        @Override
        public void executeLocalScene(List<SceneTask> tasks, IResultCallback cb) {
            String first = null;
            for (SceneTask task : tasks) {
                String error;
                synchronized (state()) {
                    Object gw = gateway(task);
                    error = gw instanceof DeviceBean ? null : "LOCAL_SCENE_ERROR:Action on " + task.getEntityId()
                            + " cannot run on a gateway (" + gw + ")";
                }
                if (error == null) error = publish(task.getEntityId(), task.getExecutorProperty());
                if (error != null && first == null) first = error;
            }
            if (first != null) failWith(cb, first);
            else ok(cb);
        }

        @Override
        public void executeNewLocalScene(String gwId, String sceneId, IResultCallback cb) {
            runThroughGateway(gwId, sceneId, true, cb);
        }

        @Override
        public void executeSceneOnline(String gwId, String sceneId, IResultCallback cb) {
            runThroughGateway(gwId, sceneId, false, cb);
        }

        private static void runThroughGateway(String gwId, String sceneId, boolean local, IResultCallback cb) {
            CloudState s = state();
            SceneBean scene;
            Long homeId;
            DeviceBean gw;
            synchronized (s) {
                gw = s.devices.get(gwId);
                scene = CloudState.copyOf(s.scene(sceneId), SceneBean.class);
                homeId = s.homeOfScene(sceneId);
            }
            if (gw == null) {
                fail(cb, "DEVICE_NOT_EXIST", "No gateway " + gwId);
            } else if (local && !gw.getIsOnline()) {
                fail(cb, "DEVICE_OFFLINE", "Gateway " + gwId + " is offline");
            } else if (scene == null) {
                fail(cb, "SCENE_NOT_EXIST", "No scene " + sceneId);
            } else {
                ok(cb);
                runScene(homeId, scene, 0);
            }
        }
    }
}

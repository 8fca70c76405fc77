// Stand-in for the vendor cloud: the in-memory account/home/device state loaded from /tuya_cloud_state.json.
package com.tuya.smart.home.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.api.IDevSceneListUpdateListener;
import com.tuya.smart.sdk.api.ISmartUpdateListener;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.push.PushType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CloudState {
    static final String TAG = "TuyaCloudState";
    private static final String STATE_RESOURCE = "/tuya_cloud_state.json";
    private static final String PREFS = "tuya_cloud_sdk";
    private static final String KEY_UID = "login_uid";

    private static volatile CloudState sInstance;

    private Handler main;

    // Accounts: the profiles, their passwords, the verification codes handed out, the logged-in uid.
    final List<User> users = new ArrayList<User>();
    final Map<String, String> passwords = new HashMap<String, String>();
    final Map<String, String> codes = new HashMap<String, String>();
    private String loginUid;
    private boolean loginLoaded;

    CommonConfigBean commonConfig;
    JSONObject domains = new JSONObject();
    JSONObject regions = new JSONObject();

    final Map<String, ProductBean> products = new LinkedHashMap<String, ProductBean>();
    final Map<Long, HomeBean> homes = new LinkedHashMap<Long, HomeBean>();
    final Map<Long, List<MemberBean>> members = new LinkedHashMap<Long, List<MemberBean>>();
    final Map<Long, List<Long>> memberRooms = new HashMap<Long, List<Long>>();
    final Map<Long, List<String>> memberScenes = new HashMap<Long, List<String>>();
    final Map<String, DeviceBean> devices = new LinkedHashMap<String, DeviceBean>();
    final Map<String, Long> devHome = new HashMap<String, Long>();
    final Map<String, Long> devRoom = new HashMap<String, Long>();
    final Map<String, JSONObject> devExtra = new HashMap<String, JSONObject>();
    final Map<String, Map<String, Object>> devProperties = new HashMap<String, Map<String, Object>>();
    final Map<Long, GroupBean> groups = new LinkedHashMap<Long, GroupBean>();
    final Map<Long, Long> groupHome = new HashMap<Long, Long>();
    final Map<Long, Long> groupRoom = new HashMap<Long, Long>();
    final List<MessageBean> messages = new ArrayList<MessageBean>();
    final Map<String, TimerTask> timers = new HashMap<String, TimerTask>();
    final Map<PushType, Boolean> pushTypes = new EnumMap<PushType, Boolean>(PushType.class);
    boolean pushEnabled = true;
    final Map<String, String> pushTokens = new HashMap<String, String>();
    final List<JSONObject> shares = new ArrayList<JSONObject>();
    // Analytics rows the app uploaded (see CloudStats).
    final List<JSONObject> stats = new ArrayList<JSONObject>();
    // Per device: whether the owner is alerted when it goes offline (see CloudOfflineAlert).
    final Map<String, Boolean> offlineAlerts = new HashMap<String, Boolean>();
    // Multi-control groups by id, device sync links (id -> devices) and their switch maps per "devId|entityId"
    // (main dp -> sub dp) (see CloudLinkage).
    final Map<Long, JSONObject> multiControls = new LinkedHashMap<Long, JSONObject>();
    final Map<Long, List<String>> syncLinks = new LinkedHashMap<Long, List<String>>();
    final Map<String, Map<String, String>> syncDps = new HashMap<String, Map<String, String>>();
    // Pairing tokens handed out per home, with the time each was made (see CloudActivator).
    final Map<Long, String> activatorTokens = new HashMap<Long, String>();
    final Map<Long, Long> activatorTokenTimes = new HashMap<Long, Long>();
    // Devices near the phone in pairing mode, each with the link modes it answers (see CloudActivator);
    // the product last asked a token for, per home.
    final List<JSONObject> pairable = new ArrayList<JSONObject>();
    final Map<Long, String> activatorProducts = new HashMap<Long, String>();
    // The state file's other sections (the me tab's services, versions and lists, ...), read by the Cloud* helpers
    // that answer Business APIs; their writes (feedback, do-not-disturb periods) are kept here too.
    JSONObject data = new JSONObject();
    // Feedback sent on failed pairings (see CloudPairingFeedback).
    final List<JSONObject> pairingFeedback = new ArrayList<JSONObject>();
    private long nextId = 1;

    // Listeners registered by device/group/gateway instances.
    final Map<String, List<IDevListener>> devListeners = new HashMap<String, List<IDevListener>>();
    final Map<Long, List<IGroupListener>> groupListeners = new HashMap<Long, List<IGroupListener>>();
    final Map<String, List<ISubDevListener>> subDevListeners = new HashMap<String, List<ISubDevListener>>();

    public static CloudState get() {
        if (sInstance == null) {
            synchronized (CloudState.class) {
                if (sInstance == null) {
                    CloudState state = new CloudState();
                    state.load();
                    sInstance = state;
                }
            }
        }
        return sInstance;
    }

    private CloudState() {
    }

    // A new process: the state starts again from the state file.
    static synchronized void restart() {
        sInstance = null;
        get();
    }

    // ---------------------------------------------------------------- loading

    private void load() {
        String text = readResource();
        if (text == null) {
            Log.e(TAG, STATE_RESOURCE + " not found on the classpath; starting with an empty cloud");
            return;
        }
        JSONObject root = JSON.parseObject(text);
        data = root;
        JSONArray userArray = root.getJSONArray("users");
        if (userArray != null) {
            for (int i = 0; i < userArray.size(); i++) {
                JSONObject u = userArray.getJSONObject(i);
                User user = u.toJavaObject(User.class);
                users.add(user);
                passwords.put(user.getUid(), u.getString("password"));
            }
        }
        JSONObject common = root.getJSONObject("commonConfig");
        commonConfig = common == null ? null : common.toJavaObject(CommonConfigBean.class);
        if (root.getJSONObject("domains") != null) domains = root.getJSONObject("domains");
        if (root.getJSONObject("regions") != null) regions = root.getJSONObject("regions");

        JSONArray productArray = root.getJSONArray("products");
        if (productArray != null) {
            for (int i = 0; i < productArray.size(); i++) {
                JSONObject p = productArray.getJSONObject(i);
                JSONArray schema = p.getJSONArray("schema");
                p.remove("schema");
                ProductBean product = p.toJavaObject(ProductBean.class);
                product.getSchemaInfo().setSchema(normalizeSchema(schema));
                products.put(product.getId(), product);
            }
        }
        JSONArray homeArray = root.getJSONArray("homes");
        if (homeArray != null) {
            for (int i = 0; i < homeArray.size(); i++) {
                JSONObject h = homeArray.getJSONObject(i);
                JSONArray memberArray = h.getJSONArray("members");
                h.remove("members");
                HomeBean home = h.toJavaObject(HomeBean.class);
                homes.put(home.getHomeId(), home);
                useId(home.getHomeId());
                for (RoomBean room : home.getRooms()) {
                    useId(room.getRoomId());
                }
                List<MemberBean> list = new ArrayList<MemberBean>();
                if (memberArray != null) {
                    for (int j = 0; j < memberArray.size(); j++) {
                        MemberBean member = memberArray.getJSONObject(j).toJavaObject(MemberBean.class);
                        member.setHomeId(home.getHomeId());
                        list.add(member);
                        useId(member.getMemberId());
                    }
                }
                members.put(home.getHomeId(), list);
            }
        }
        JSONArray deviceArray = root.getJSONArray("devices");
        if (deviceArray != null) {
            for (int i = 0; i < deviceArray.size(); i++) {
                JSONObject d = deviceArray.getJSONObject(i);
                DeviceBean device = d.toJavaObject(DeviceBean.class);
                device.setProductBean(products.get(device.getProductId()));
                devices.put(device.getDevId(), device);
                if (d.containsKey("homeId")) devHome.put(device.getDevId(), d.getLong("homeId"));
                if (d.containsKey("roomId")) devRoom.put(device.getDevId(), d.getLong("roomId"));
                if (d.getJSONObject("extra") != null) devExtra.put(device.getDevId(), d.getJSONObject("extra"));
            }
        }
        JSONArray groupArray = root.getJSONArray("groups");
        if (groupArray != null) {
            for (int i = 0; i < groupArray.size(); i++) {
                JSONObject g = groupArray.getJSONObject(i);
                GroupBean group = g.toJavaObject(GroupBean.class);
                groups.put(group.getId(), group);
                useId(group.getId());
                if (g.containsKey("homeId")) groupHome.put(group.getId(), g.getLong("homeId"));
                if (g.containsKey("roomId")) groupRoom.put(group.getId(), g.getLong("roomId"));
            }
        }
        JSONArray messageArray = root.getJSONArray("messages");
        if (messageArray != null) {
            for (int i = 0; i < messageArray.size(); i++) {
                messages.add(messageArray.getJSONObject(i).toJavaObject(MessageBean.class));
            }
        }
        for (PushType type : PushType.values()) {
            pushTypes.put(type, Boolean.TRUE);
        }
        JSONArray pairableArray = root.getJSONArray("pairable");
        if (pairableArray != null) {
            for (int i = 0; i < pairableArray.size(); i++) {
                pairable.add(pairableArray.getJSONObject(i));
            }
        }
        JSONArray shareArray = root.getJSONArray("shares");
        if (shareArray != null) {
            for (int i = 0; i < shareArray.size(); i++) {
                shares.add(shareArray.getJSONObject(i));
                useId(shareArray.getJSONObject(i).getLongValue("relationId"));
            }
        }
        loadScenes(root);
        rebuild();
        Log.i(TAG, "cloud state loaded: " + users.size() + " user(s), " + homes.size() + " home(s), "
                + devices.size() + " device(s), " + groups.size() + " group(s)");
    }

    private String readResource() {
        InputStream in = CloudState.class.getResourceAsStream(STATE_RESOURCE);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + STATE_RESOURCE, e);
            return null;
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    // The state file writes each dp's property as an object; the SDK hands it out as a JSON string
    // with the property's type copied into schemaType.
    private static String normalizeSchema(JSONArray schema) {
        JSONArray out = new JSONArray();
        if (schema == null) {
            return out.toJSONString();
        }
        for (int i = 0; i < schema.size(); i++) {
            JSONObject dp = schema.getJSONObject(i).clone();
            dp.put("id", dp.getString("id"));
            Object property = dp.get("property");
            if (property instanceof JSONObject) {
                if (!dp.containsKey("schemaType")) {
                    dp.put("schemaType", ((JSONObject) property).getString("type"));
                }
                dp.put("property", ((JSONObject) property).toJSONString());
            }
            if (!dp.containsKey("type")) {
                dp.put("type", "raw".equals(dp.getString("schemaType")) ? "raw" : "obj");
            }
            out.add(dp);
        }
        return out.toJSONString();
    }

    private void useId(long id) {
        if (id >= nextId) {
            nextId = id + 1;
        }
    }

    synchronized long newId() {
        return nextId++;
    }

    // The list kept under key in the device's extra, made empty where there is none yet.
    synchronized JSONArray extraList(String devId, String key) {
        JSONObject extra = devExtra.get(devId);
        if (extra == null) {
            extra = new JSONObject();
            devExtra.put(devId, extra);
        }
        if (extra.getJSONArray(key) == null) {
            extra.put(key, new JSONArray());
        }
        return extra.getJSONArray(key);
    }

    // ---------------------------------------------------------------- delivery

    // Callbacks run on the main looper; without one (plain JVM) they run at once.
    void post(Runnable r) {
        synchronized (this) {
            if (main == null && Looper.getMainLooper() != null) {
                main = new Handler(Looper.getMainLooper());
            }
        }
        if (main != null) {
            main.post(r);
        } else {
            r.run();
        }
    }

    // ---------------------------------------------------------------- login

    private SharedPreferences prefs() {
        Application app = TuyaSmartSdk.getApplication();
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    synchronized String loginUid() {
        if (!loginLoaded) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                loginUid = prefs.getString(KEY_UID, null);
                loginLoaded = true;
            }
        }
        return loginUid;
    }

    synchronized void setLoginUid(String uid) {
        loginUid = uid;
        loginLoaded = true;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            if (uid == null) {
                prefs.edit().remove(KEY_UID).apply();
            } else {
                prefs.edit().putString(KEY_UID, uid).apply();
            }
        }
    }

    // The logged-in account's profile, or null when nobody is logged in.
    public synchronized User currentUser() {
        String uid = loginUid();
        return uid == null ? null : userByUid(uid);
    }

    synchronized User userByUid(String uid) {
        for (User user : users) {
            if (uid.equals(user.getUid())) {
                return user;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- homes

    // The homes the logged-in user belongs to.
    public synchronized List<HomeBean> homeList() {
        List<HomeBean> list = new ArrayList<HomeBean>();
        User user = currentUser();
        if (user == null) {
            return list;
        }
        for (HomeBean home : homes.values()) {
            MemberBean member = memberOf(home.getHomeId(), user.getUid());
            if (member != null) {
                // the user's part in the home; status 1: invited and not joined yet, 2: joined
                home.setHomeStatus(member.getMemberStatus());
                home.setAdmin(member.isAdmin());
                home.setRole(member.getRole());
                list.add(home);
            }
        }
        return list;
    }

    synchronized MemberBean memberOf(long homeId, String uid) {
        List<MemberBean> list = members.get(homeId);
        if (list != null) {
            for (MemberBean member : list) {
                if (uid.equals(member.getUid())) {
                    return member;
                }
            }
        }
        return null;
    }

    synchronized MemberBean memberById(long memberId) {
        for (List<MemberBean> list : members.values()) {
            for (MemberBean member : list) {
                if (member.getMemberId() == memberId) {
                    return member;
                }
            }
        }
        return null;
    }

    synchronized RoomBean room(long roomId) {
        for (HomeBean home : homes.values()) {
            for (RoomBean room : home.getRooms()) {
                if (room.getRoomId() == roomId) {
                    return room;
                }
            }
        }
        return null;
    }

    synchronized Long homeOfRoom(long roomId) {
        for (HomeBean home : homes.values()) {
            for (RoomBean room : home.getRooms()) {
                if (room.getRoomId() == roomId) {
                    return home.getHomeId();
                }
            }
        }
        return null;
    }

    // Rebuilds every derived list (home devices/groups, room devices/groups, group members) in place,
    // so that beans handed out earlier show the new state.
    synchronized void rebuild() {
        for (GroupBean group : groups.values()) {
            List<DeviceBean> members = new ArrayList<DeviceBean>();
            List<String> ids = group.getDevIds();
            if (ids != null) {
                for (String id : ids) {
                    DeviceBean d = devices.get(id);
                    if (d != null) {
                        members.add(d);
                    }
                }
            }
            replace(group.getDeviceBeans(), members);
            if (group.getDeviceBeans() == null) {
                group.setDeviceBeans(members);
            }
        }
        for (HomeBean home : homes.values()) {
            long homeId = home.getHomeId();
            List<DeviceBean> own = new ArrayList<DeviceBean>();
            List<DeviceBean> shared = new ArrayList<DeviceBean>();
            for (DeviceBean d : devices.values()) {
                Long h = devHome.get(d.getDevId());
                if (h != null && h == homeId) {
                    (d.getIsShare() ? shared : own).add(d);
                }
            }
            List<GroupBean> ownGroups = new ArrayList<GroupBean>();
            List<GroupBean> sharedGroups = new ArrayList<GroupBean>();
            for (GroupBean g : groups.values()) {
                Long h = groupHome.get(g.getId());
                if (h != null && h == homeId) {
                    (g.isShare() ? sharedGroups : ownGroups).add(g);
                }
            }
            sortDevices(own, true);
            sortGroups(ownGroups, true);
            replace(home.getDeviceList(), own);
            replace(home.getSharedDeviceList(), shared);
            replace(home.getGroupList(), ownGroups);
            replace(home.getSharedGroupList(), sharedGroups);
            for (RoomBean room : home.getRooms()) {
                List<DeviceBean> roomDevices = new ArrayList<DeviceBean>();
                for (DeviceBean d : devices.values()) {
                    Long r = devRoom.get(d.getDevId());
                    if (r != null && r == room.getRoomId()) {
                        roomDevices.add(d);
                    }
                }
                List<GroupBean> roomGroups = new ArrayList<GroupBean>();
                for (GroupBean g : groups.values()) {
                    Long r = groupRoom.get(g.getId());
                    if (r != null && r == room.getRoomId()) {
                        roomGroups.add(g);
                    }
                }
                sortDevices(roomDevices, false);
                sortGroups(roomGroups, false);
                replace(room.getDeviceList(), roomDevices);
                replace(room.getGroupList(), roomGroups);
            }
        }
    }

    private static <T> void replace(List<T> target, List<T> items) {
        if (target != null) {
            target.clear();
            target.addAll(items);
        }
    }

    private static void sortDevices(List<DeviceBean> list, final boolean home) {
        Collections.sort(list, new Comparator<DeviceBean>() {
            @Override
            public int compare(DeviceBean a, DeviceBean b) {
                int x = home ? a.getHomeDisplayOrder() : a.getDisplayOrder();
                int y = home ? b.getHomeDisplayOrder() : b.getDisplayOrder();
                return x < y ? -1 : (x == y ? 0 : 1);
            }
        });
    }

    private static void sortGroups(List<GroupBean> list, final boolean home) {
        Collections.sort(list, new Comparator<GroupBean>() {
            @Override
            public int compare(GroupBean a, GroupBean b) {
                int x = home ? a.getHomeDisplayOrder() : a.getDisplayOrder();
                int y = home ? b.getHomeDisplayOrder() : b.getDisplayOrder();
                return x < y ? -1 : (x == y ? 0 : 1);
            }
        });
    }

    // ---------------------------------------------------------------- data points

    // Checks a dp value against its schema and returns it in the stored type, or null if it does not fit.
    static Object coerce(SchemaBean schema, Object value) {
        String type = schema.getSchemaType();
        JSONObject property = null;
        try {
            property = schema.getProperty() == null ? null : JSON.parseObject(schema.getProperty());
        } catch (RuntimeException ignored) {
        }
        if ("bool".equals(type)) {
            return value instanceof Boolean ? value : null;
        }
        if ("value".equals(type)) {
            if (!(value instanceof Number)) {
                return null;
            }
            int v = ((Number) value).intValue();
            if (property != null && property.containsKey("min") && property.containsKey("max")
                    && (v < property.getIntValue("min") || v > property.getIntValue("max"))) {
                return null;
            }
            return v;
        }
        if ("enum".equals(type)) {
            if (!(value instanceof String)) {
                return null;
            }
            JSONArray range = property == null ? null : property.getJSONArray("range");
            return range == null || range.contains(value) ? value : null;
        }
        if ("bitmap".equals(type)) {
            return value instanceof Number ? ((Number) value).intValue() : null;
        }
        if ("string".equals(type) || "raw".equals(type)) {
            return value instanceof String ? value : null;
        }
        return value;
    }

    // Applies dps to a device after checking them against its schema; returns the error message or null.
    synchronized String applyDps(DeviceBean device, Map<String, Object> in, Map<String, Object> applied, boolean skipUnknown) {
        Map<String, SchemaBean> schema = device.getSchemaMap();
        Map<String, Object> ok = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : in.entrySet()) {
            SchemaBean s = schema.get(e.getKey());
            if (s == null) {
                if (skipUnknown) continue;
                return "DP_NOT_EXIST:dp " + e.getKey() + " is not in the schema of " + device.getDevId();
            }
            if ("ro".equals(s.getMode())) {
                if (skipUnknown) continue;
                return "DP_READ_ONLY:dp " + e.getKey() + " of " + device.getDevId() + " is read-only";
            }
            Object v = coerce(s, e.getValue());
            if (v == null) {
                if (skipUnknown) continue;
                return "DP_TYPE_ERROR:value " + e.getValue() + " does not fit dp " + e.getKey() + " (" + s.getSchemaType() + ")";
            }
            ok.put(e.getKey(), v);
        }
        device.getDps().putAll(ok);
        device.setDpMaxTime(System.currentTimeMillis());
        applied.putAll(ok);
        return null;
    }

    // Echoes dps the device now holds back to its listeners as a device report.
    void reportDps(final DeviceBean device, Map<String, Object> dps) {
        if (dps.isEmpty()) {
            return;
        }
        final String devId = device.getDevId();
        final String dpStr = JSON.toJSONString(dps);
        final List<IDevListener> listeners = listeners(devListeners, devId);
        final String parent = device.getParentId();
        final List<ISubDevListener> subListeners = parent == null ? null : listeners(subDevListeners, parent);
        post(new Runnable() {
            @Override
            public void run() {
                for (IDevListener l : listeners) {
                    l.onDpUpdate(devId, dpStr);
                }
                if (subListeners != null) {
                    for (ISubDevListener l : subListeners) {
                        l.onSubDevDpUpdate(device.getNodeId(), dpStr);
                    }
                }
            }
        });
    }

    void reportDevInfo(final String devId) {
        final List<IDevListener> listeners = listeners(devListeners, devId);
        DeviceBean device = devices.get(devId);
        final String parent = device == null ? null : device.getParentId();
        final List<ISubDevListener> subListeners = parent == null ? null : listeners(subDevListeners, parent);
        post(new Runnable() {
            @Override
            public void run() {
                for (IDevListener l : listeners) {
                    l.onDevInfoUpdate(devId);
                }
                if (subListeners != null) {
                    for (ISubDevListener l : subListeners) {
                        l.onSubDevInfoUpdate(devId);
                    }
                }
            }
        });
    }

    void reportDevRemoved(final String devId, String parent) {
        final List<IDevListener> listeners = listeners(devListeners, devId);
        final List<ISubDevListener> subListeners = parent == null ? null : listeners(subDevListeners, parent);
        post(new Runnable() {
            @Override
            public void run() {
                for (IDevListener l : listeners) {
                    l.onRemoved(devId);
                }
                if (subListeners != null) {
                    for (ISubDevListener l : subListeners) {
                        l.onSubDevRemoved(devId);
                    }
                }
            }
        });
    }

    void reportGroup(final long groupId, final Map<String, Object> dps, final boolean info, final boolean removed) {
        final List<IGroupListener> listeners = listeners(groupListeners, groupId);
        final String dpStr = dps == null ? null : JSON.toJSONString(dps);
        post(new Runnable() {
            @Override
            public void run() {
                for (IGroupListener l : listeners) {
                    if (dpStr != null) {
                        l.onDpUpdate(groupId, dpStr);
                    }
                    if (info) {
                        l.onGroupInfoUpdate(groupId);
                    }
                    if (removed) {
                        l.onGroupRemoved(groupId);
                    }
                }
            }
        });
    }

    synchronized <K, L> List<L> listeners(Map<K, List<L>> map, K key) {
        List<L> list = map.get(key);
        return list == null ? new ArrayList<L>() : new ArrayList<L>(list);
    }

    synchronized <K, L> void addListener(Map<K, List<L>> map, K key, L listener) {
        if (listener == null) {
            return;
        }
        List<L> list = map.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<L>();
            map.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    synchronized <K, L> void removeListener(Map<K, List<L>> map, K key, L listener) {
        List<L> list = map.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    // ---------------------------------------------------------------- scenes (see CloudSceneApi)

    // Scenes of each home in display order; the cloud's scene suggestions for each home; the cities that weather
    // conditions and effective periods name; the catalogue of environment conditions; the run log with each run's
    // action details; the actions written into Zigbee gateways (gwId -> sid -> action); the listeners told when
    // a home's scenes change.
    final Map<Long, List<SceneBean>> scenes = new LinkedHashMap<Long, List<SceneBean>>();
    final Map<Long, List<SceneBean>> recommendedScenes = new LinkedHashMap<Long, List<SceneBean>>();
    final List<JSONObject> cities = new ArrayList<JSONObject>();
    final List<JSONObject> conditionTypes = new ArrayList<JSONObject>();
    final List<SceneLogResBean.SceneLog> sceneLogs = new ArrayList<SceneLogResBean.SceneLog>();
    final Map<String, Long> sceneLogHomes = new HashMap<String, Long>();
    final Map<String, List<SceneLogDetailBean>> sceneLogDetails = new HashMap<String, List<SceneLogDetailBean>>();
    final Map<String, Map<String, SceneTask>> gatewayScenes = new HashMap<String, Map<String, SceneTask>>();
    final List<ISmartUpdateListener> smartUpdateListeners = new CopyOnWriteArrayList<ISmartUpdateListener>();
    final List<IDevSceneListUpdateListener> sceneListListeners = new CopyOnWriteArrayList<IDevSceneListUpdateListener>();

    private void loadScenes(JSONObject root) {
        loadSceneArray(root.getJSONArray("scenes"), scenes);
        loadSceneArray(root.getJSONArray("recommendedScenes"), recommendedScenes);
        JSONArray cityArray = root.getJSONArray("cities");
        if (cityArray != null) {
            for (int i = 0; i < cityArray.size(); i++) {
                cities.add(cityArray.getJSONObject(i));
            }
        }
        JSONArray conditionArray = root.getJSONArray("sceneConditions");
        if (conditionArray != null) {
            for (int i = 0; i < conditionArray.size(); i++) {
                conditionTypes.add(conditionArray.getJSONObject(i));
            }
        }
    }

    private void loadSceneArray(JSONArray array, Map<Long, List<SceneBean>> into) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject s = array.getJSONObject(i);
            long homeId = s.getLongValue("homeId");
            s.remove("homeId");
            SceneBean scene = s.toJavaObject(SceneBean.class);
            useNumericId(scene.getId());
            if (scene.getConditions() != null) {
                for (SceneCondition c : scene.getConditions()) {
                    useNumericId(c.getId());
                }
            }
            if (scene.getActions() != null) {
                for (SceneTask t : scene.getActions()) {
                    useNumericId(t.getId());
                }
            }
            homeScenes(into, homeId).add(scene);
        }
    }

    // Numeric ids in the state file are taken, so that new ids do not clash with them.
    private void useNumericId(String id) {
        try {
            useId(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
    }

    static List<SceneBean> homeScenes(Map<Long, List<SceneBean>> map, long homeId) {
        List<SceneBean> list = map.get(homeId);
        if (list == null) {
            list = new ArrayList<SceneBean>();
            map.put(homeId, list);
        }
        return list;
    }

    // The live scene with this id, in any home, or null.
    synchronized SceneBean scene(String sceneId) {
        Long homeId = homeOfScene(sceneId);
        if (homeId == null) {
            return null;
        }
        for (SceneBean s : scenes.get(homeId)) {
            if (s.getId().equals(sceneId)) {
                return s;
            }
        }
        return null;
    }

    synchronized Long homeOfScene(String sceneId) {
        for (Map.Entry<Long, List<SceneBean>> e : scenes.entrySet()) {
            for (SceneBean s : e.getValue()) {
                if (s.getId() != null && s.getId().equals(sceneId)) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    // A copy to hand out: what the app changes on it reaches the cloud only through the API.
    static <T> T copyOf(T bean, Class<T> type) {
        return bean == null ? null : JSON.parseObject(JSON.toJSONString(bean), type);
    }

    synchronized List<SceneBean> sceneCopies(long homeId) {
        List<SceneBean> list = new ArrayList<SceneBean>();
        for (SceneBean s : homeScenes(scenes, homeId)) {
            list.add(copyOf(s, SceneBean.class));
        }
        return list;
    }

    // Tells the scene listeners that the scenes of a home changed, with the new list.
    void reportScenesChanged(long homeId) {
        final List<SceneBean> list = sceneCopies(homeId);
        post(new Runnable() {
            @Override
            public void run() {
                for (ISmartUpdateListener l : smartUpdateListeners) {
                    l.onSmartUpdateListener();
                }
                for (IDevSceneListUpdateListener l : sceneListListeners) {
                    l.onDevSceneListUpdate(new ArrayList<SceneBean>(list));
                }
            }
        });
    }

    // ---------------------------------------------------------------- removal

    // Takes a device out of every home, room and group.
    synchronized void removeDeviceState(String devId) {
        devices.remove(devId);
        devHome.remove(devId);
        devRoom.remove(devId);
        devExtra.remove(devId);
        devProperties.remove(devId);
        for (GroupBean g : groups.values()) {
            if (g.getDevIds() != null) {
                g.getDevIds().remove(devId);
            }
        }
        rebuild();
    }

    synchronized void removeGroupState(long groupId) {
        groups.remove(groupId);
        groupHome.remove(groupId);
        groupRoom.remove(groupId);
        rebuild();
    }

    // Firmware infos of a device: its modules from the state file, else the main module at its current version.
    synchronized List<UpgradeInfoBean> firmware(String devId) {
        List<UpgradeInfoBean> list = new ArrayList<UpgradeInfoBean>();
        JSONObject extra = devExtra.get(devId);
        JSONArray array = extra == null ? null : extra.getJSONArray("firmware");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i).toJavaObject(UpgradeInfoBean.class));
            }
        }
        DeviceBean device = devices.get(devId);
        if (list.isEmpty() && device != null) {
            UpgradeInfoBean info = new UpgradeInfoBean();
            info.setType(0);
            info.setUpgradeStatus(0);
            info.setVersion(device.getVerSw());
            info.setCurrentVersion(device.getVerSw());
            list.add(info);
        }
        return list;
    }
}

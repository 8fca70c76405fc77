// Stand-in cloud for the "me" tab's Business APIs: whether the tab has news (tuya.m.my.tab.has.new), more services
// (tuya.m.app.third.integration.list, the state file's "thirdServices"), help and feedback (tuya.m.feedback.*: the
// types are the user's devices and the state file's "feedbackTypes", the talks are kept in CloudState), the profile
// (tuya.m.user.info.get) and its time zones (tuya.m.timezone.all), alarm do-not-disturb periods
// (tuya.m.user.alarm.dnd.list/current/add), this phone's push switch (tuya.m.push.device.status.get), the app's latest
// version (tuya.m.app.version.check, the state file's "appVersion"), the region list (tuya.m.country.list,
// "countries") and the rooms offered for a new home (tuya.m.room.default.list, "defaultRooms"). No one answers
// feedback here, so a talk holds the user's messages only and there is never a new reply.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CloudMe {

    private CloudMe() {
    }

    // The answer of the API as clazz (a list of clazz for the lists), a BusinessResponse, or null when this stand-in
    // does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        String api = params == null ? null : params.getApiName();
        if (api == null) {
            return null;
        }
        CloudState state = CloudState.get();
        synchronized (state) {
            if ("tuya.m.my.tab.has.new".equals(api)) {
                boolean unread = false;
                for (MessageBean message : state.messages) {
                    unread |= message.isHasNotRead();
                }
                return unread;
            } else if ("tuya.m.app.third.integration.list".equals(api)) {
                return list(state.data.getJSONArray("thirdServices"), clazz);
            } else if ("tuya.m.feedback.type.list".equals(api)) {
                return list(feedbackTypes(state), clazz);
            } else if ("tuya.m.feedback.talk.list".equals(api)) {
                return list(section(state, "feedback"), clazz);
            } else if ("tuya.m.feedback.list".equals(api)) {
                return feedbackMessages(state, params).toJavaObject(clazz);
            } else if ("tuya.m.feedback.add".equals(api)) {
                return addFeedback(state, params).toJavaObject(clazz);
            } else if ("tuya.m.feedback.new.count".equals(api)) {
                BusinessResponse count = new BusinessResponse();
                count.setSuccess(true);
                count.setResult("0");
                return count;
            } else if ("tuya.m.user.info.get".equals(api)) {
                User user = state.currentUser();
                if (user == null) {
                    return CloudApi.refused("USER_SESSION_INVALID", "Not logged in");
                }
                JSONObject info = (JSONObject) JSON.toJSON(user);
                info.put("nickname", user.getNickName());
                return info.toJavaObject(clazz);
            } else if ("tuya.m.timezone.all".equals(api)) {
                return list(timezones(), clazz);
            } else if ("tuya.m.user.alarm.dnd.list".equals(api)) {
                return list(section(state, "dnd"), clazz);
            } else if ("tuya.m.user.alarm.dnd.current".equals(api)) {
                return inDnd(state);
            } else if ("tuya.m.user.alarm.dnd.add".equals(api)) {
                JSONObject period = new JSONObject();
                period.put("id", state.newId());
                for (String key : new String[]{"startTime", "endTime", "loops", "devIds"}) {
                    period.put(key, params.getPostData(key));
                }
                section(state, "dnd").add(period);
                return period.getLong("id");
            } else if ("tuya.m.push.device.status.get".equals(api)) {
                JSONObject status = new JSONObject();
                status.put("isPushEnable", state.pushEnabled ? "1" : "0");
                return status.toJavaObject(clazz);
            } else if ("tuya.m.app.version.check".equals(api)) {
                return state.data.getJSONObject("appVersion").toJavaObject(clazz);
            } else if ("tuya.m.country.list".equals(api)) {
                return list(state.data.getJSONArray("countries"), clazz);
            } else if ("tuya.m.room.default.list".equals(api)) {
                JSONArray rooms = new JSONArray();
                for (Object name : state.data.getJSONArray("defaultRooms")) {
                    JSONObject room = new JSONObject();
                    room.put("name", name);
                    room.put("sel", true);
                    rooms.add(room);
                }
                return list(rooms, clazz);
            }
        }
        return null;
    }

    // Each item of the array as clazz.
    static ArrayList<Object> list(JSONArray items, Class<?> clazz) {
        ArrayList<Object> list = new ArrayList<Object>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                list.add(items.getJSONObject(i).toJavaObject(clazz));
            }
        }
        return list;
    }

    // A list the state keeps in its data, made empty on first use.
    private static JSONArray section(CloudState state, String name) {
        if (state.data.getJSONArray(name) == null) {
            state.data.put(name, new JSONArray());
        }
        return state.data.getJSONArray(name);
    }

    // The user's devices (hdType 2), then the state file's other types.
    private static JSONArray feedbackTypes(CloudState state) {
        JSONArray devices = new JSONArray();
        for (HomeBean home : state.homeList()) {
            for (DeviceBean device : state.devices.values()) {
                if (Long.valueOf(home.getHomeId()).equals(state.devHome.get(device.getDevId()))) {
                    JSONObject type = new JSONObject();
                    type.put("title", device.getName());
                    type.put("hdId", device.getDevId());
                    type.put("hdType", 2);
                    devices.add(type);
                }
            }
        }
        JSONArray types = new JSONArray();
        if (!devices.isEmpty()) {
            JSONObject group = new JSONObject();
            group.put("type", "Devices");
            group.put("list", devices);
            types.add(group);
        }
        types.addAll(state.data.getJSONArray("feedbackTypes"));
        return types;
    }

    private static JSONObject talk(CloudState state, Object hdId, Object hdType) {
        for (Object item : section(state, "feedback")) {
            JSONObject talk = (JSONObject) item;
            if (talk.getString("hdId").equals(String.valueOf(hdId))
                    && talk.getString("hdType").equals(String.valueOf(hdType))) {
                return talk;
            }
        }
        return null;
    }

    // The talk's messages after lastTime, and the time of the newest.
    private static JSONObject feedbackMessages(CloudState state, ApiParams params) {
        int lastTime = Integer.parseInt(String.valueOf(params.getPostData("lastTime")));
        JSONObject talk = talk(state, params.getPostData("hdId"), params.getPostData("hdType"));
        JSONArray found = new JSONArray();
        if (talk != null) {
            for (Object item : talk.getJSONArray("messages")) {
                JSONObject message = (JSONObject) item;
                if (message.getIntValue("ctime") > lastTime) {
                    found.add(message);
                    lastTime = message.getIntValue("ctime");
                }
            }
        }
        JSONObject result = new JSONObject();
        result.put("list", found);
        result.put("lastTime", lastTime);
        return result;
    }

    // The user's message, added to the talk of its device or type (a new talk comes first).
    private static JSONObject addFeedback(CloudState state, ApiParams params) {
        Object hdId = params.getPostData("hdId");
        Object hdType = params.getPostData("hdType");
        JSONObject talk = talk(state, hdId, hdType);
        if (talk == null) {
            talk = new JSONObject();
            talk.put("hdId", String.valueOf(hdId));
            talk.put("hdType", hdType);
            talk.put("title", String.valueOf(hdId));
            for (Object group : feedbackTypes(state)) {
                for (Object type : ((JSONObject) group).getJSONArray("list")) {
                    if (talk.getString("hdId").equals(((JSONObject) type).getString("hdId"))) {
                        talk.put("title", ((JSONObject) type).getString("title"));
                    }
                }
            }
            talk.put("messages", new JSONArray());
            section(state, "feedback").add(0, talk);
        }
        JSONObject message = new JSONObject();
        message.put("ctime", (int) (System.currentTimeMillis() / 1000));
        message.put("type", 0);
        message.put("content", params.getPostData("content"));
        talk.getJSONArray("messages").add(message);
        talk.put("content", message.get("content"));
        talk.put("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        return message;
    }

    // Every region/city time zone, shown with its offset from GMT.
    private static JSONArray timezones() {
        JSONArray zones = new JSONArray();
        for (String id : TimeZone.getAvailableIDs()) {
            if (!id.contains("/") || id.startsWith("Etc/") || id.startsWith("SystemV/")) {
                continue;
            }
            int minutes = TimeZone.getTimeZone(id).getRawOffset() / 60000;
            JSONObject zone = new JSONObject();
            zone.put("timezoneId", id);
            zone.put("display", String.format(Locale.US, "GMT%s%02d:%02d %s", minutes < 0 ? "-" : "+",
                    Math.abs(minutes) / 60, Math.abs(minutes) % 60, id));
            zones.add(zone);
        }
        return zones;
    }

    // Whether now, in the user's time zone, falls in a do-not-disturb period: its days (loops, Sunday first) and
    // times; a period that ends before it starts runs into the next day (one that ends when it starts, a whole day).
    private static boolean inDnd(CloudState state) {
        User user = state.currentUser();
        Calendar now = Calendar.getInstance(user == null || user.getTimezoneId() == null
                ? TimeZone.getDefault() : TimeZone.getTimeZone(user.getTimezoneId()));
        int day = now.get(Calendar.DAY_OF_WEEK) - 1;
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (Object item : section(state, "dnd")) {
            JSONObject period = (JSONObject) item;
            String loops = period.getString("loops");
            int start = minutes(period.getString("startTime"));
            int end = minutes(period.getString("endTime"));
            boolean today = loops.charAt(day) == '1';
            boolean yesterday = loops.charAt((day + 6) % 7) == '1';
            if (start < end ? today && start <= minute && minute < end
                    : (today && minute >= start) || (yesterday && minute < end)) {
                return true;
            }
        }
        return false;
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}

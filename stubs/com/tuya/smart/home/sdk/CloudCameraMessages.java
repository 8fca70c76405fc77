// Stand-in cloud for a camera's alarm messages (Business APIs tuya.m.msg.list.by.json, tuya.m.msg.days.by.json,
// tuya.m.msg.remove), kept from "cameraMessages" in the state file, each dated "daysAgo" days back from today at
// "at" (HH:mm:ss); a new process starts again from the file.
// A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;

public final class CloudCameraMessages {

    private static CloudState owner;
    private static final List<JSONObject> messages = new ArrayList<JSONObject>();

    private CloudCameraMessages() {
    }

    // The answer of the API, or null when this stand-in does not serve it.
    public static synchronized Object answer(ApiParams params) {
        if (params == null) {
            return null;
        }
        String api = params.getApiName();
        if ("tuya.m.msg.list.by.json".equals(api)) {
            return list(JSON.parseObject(String.valueOf(params.getPostData("json"))));
        } else if ("tuya.m.msg.days.by.json".equals(api)) {
            return days(JSON.parseObject(String.valueOf(params.getPostData("json"))));
        } else if ("tuya.m.msg.remove".equals(api)) {
            return remove(String.valueOf(params.getPostData("ids")));
        }
        return null;
    }

    static synchronized List<JSONObject> messages() {
        CloudState state = CloudState.get();
        if (owner != state) {
            owner = state;
            messages.clear();
            JSONArray array = JSON.parseObject(readResource()).getJSONArray("cameraMessages");
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject m = array.getJSONObject(i);
                    m.put("time", CloudCameraRecords.time(m.getIntValue("daysAgo"), m.getString("at")));
                    messages.add(m);
                }
            }
        }
        return messages;
    }

    // {"datas": [...]}: the source's messages in [startTime, endTime], newest first, filtered by msgCodes
    private static JSONObject list(JSONObject query) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray codes = query.getJSONArray("msgCodes");
        long start = query.getLongValue("startTime");
        long end = query.getLongValue("endTime");
        for (JSONObject m : messages()) {
            long time = m.getLongValue("time");
            if (m.getString("msgSrcId").equals(query.getString("msgSrcId")) && time >= start && time <= end
                    && (codes == null || codes.contains(m.getString("msgCode")))) {
                found.add(m);
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("time"), a.getLongValue("time"));
            }
        });
        int offset = Math.min(query.getIntValue("offset"), found.size());
        int limit = query.containsKey("limit") ? query.getIntValue("limit") : found.size();
        JSONObject result = new JSONObject();
        result.put("datas", new JSONArray(new ArrayList<Object>(found.subList(offset, Math.min(found.size(), offset + limit)))));
        result.put("totalCount", found.size());
        return result;
    }

    // ["dd", ...]: the days of "yyyy-M" with messages of the source, in the time zone "+hh:mm"
    private static JSONArray days(JSONObject query) {
        String[] month = query.getString("month").split("-");
        String zone = query.getString("timeZone");
        int sign = zone.startsWith("-") ? -1 : 1;
        String[] hm = zone.replace("+", "").replace("-", "").split(":");
        int offset = sign * (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) * 60 * 1000;
        Calendar calendar = Calendar.getInstance(new SimpleTimeZone(offset, zone));
        List<String> days = new ArrayList<String>();
        for (JSONObject m : messages()) {
            calendar.setTimeInMillis(m.getLongValue("time") * 1000L);
            String day = String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
            if (m.getString("msgSrcId").equals(query.getString("msgSrcId"))
                    && calendar.get(Calendar.YEAR) == Integer.parseInt(month[0])
                    && calendar.get(Calendar.MONTH) + 1 == Integer.parseInt(month[1]) && !days.contains(day)) {
                days.add(day);
            }
        }
        Collections.sort(days);
        return new JSONArray(new ArrayList<Object>(days));
    }

    // ids "a,b": removes them; refused when none of them is there
    private static Object remove(String ids) {
        List<String> list = Arrays.asList(ids.split(","));
        boolean removed = false;
        for (int i = messages().size() - 1; i >= 0; i--) {
            if (list.contains(messages.get(i).getString("id"))) {
                messages.remove(i);
                removed = true;
            }
        }
        if (!removed) {
            return CloudApi.refused("MSG_NOT_EXIST", "No such message");
        }
        return true;
    }

    private static String readResource() {
        InputStream in = CloudCameraMessages.class.getResourceAsStream("/tuya_cloud_state.json");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "{}";
        }
    }
}

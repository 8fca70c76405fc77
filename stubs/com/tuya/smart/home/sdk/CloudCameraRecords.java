// Stand-in for the recordings a camera keeps on its SD card, kept from "sdRecords" in the state file: each record
// is a piece of a day counted back from today ("daysAgo") with its start and end time of day ("HH:mm:ss"), so the
// card always holds the last days. The P2P stand-in answers its month/day/playback requests from here.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class CloudCameraRecords {

    private CloudCameraRecords() {
    }

    // The SD-card pieces of the camera (none when no camera is named), as {devId, start, end} in seconds.
    private static List<long[]> sdPieces(String devId) {
        List<long[]> pieces = new ArrayList<long[]>();
        JSONArray array = JSON.parseObject(readResource()).getJSONArray("sdRecords");
        if (array == null) {
            return pieces;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject r = array.getJSONObject(i);
            if (devId == null || !devId.equals(r.getString("devId"))) {
                continue;
            }
            pieces.add(new long[]{time(r.getIntValue("daysAgo"), r.getString("start")), time(r.getIntValue("daysAgo"), r.getString("end"))});
        }
        return pieces;
    }

    // The time in seconds of "HH:mm:ss" on the day daysAgo days back from today.
    static long time(int daysAgo, String time) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        String[] hms = time.split(":");
        return day.getTimeInMillis() / 1000L + Integer.parseInt(hms[0]) * 3600L + Integer.parseInt(hms[1]) * 60L
                + (hms.length > 2 ? Integer.parseInt(hms[2]) : 0);
    }

    // {"dataDays": ["dd", ...]}: the days of the month with recordings
    public static synchronized String sdMonthDays(String devId, int year, int month) {
        List<String> days = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        for (long[] piece : sdPieces(devId)) {
            calendar.setTimeInMillis(piece[0] * 1000L);
            String day = String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month && !days.contains(day)) {
                days.add(day);
            }
        }
        Collections.sort(days);
        JSONObject result = new JSONObject();
        result.put("dataDays", days);
        return result.toJSONString();
    }

    // {"count": n, "items": [{"startTime", "endTime", "playTime"}]}: the day's pieces, earliest first; null when none
    public static synchronized String sdDayPieces(String devId, int year, int month, int day) {
        JSONArray items = new JSONArray();
        Calendar calendar = Calendar.getInstance();
        List<long[]> pieces = sdPieces(devId);
        Collections.sort(pieces, new java.util.Comparator<long[]>() {
            @Override
            public int compare(long[] a, long[] b) {
                return Long.compare(a[0], b[0]);
            }
        });
        for (long[] piece : pieces) {
            calendar.setTimeInMillis(piece[0] * 1000L);
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month
                    && calendar.get(Calendar.DAY_OF_MONTH) == day) {
                JSONObject item = new JSONObject();
                item.put("startTime", piece[0]);
                item.put("endTime", piece[1]);
                item.put("playTime", piece[0]);
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            return null;
        }
        JSONObject result = new JSONObject();
        result.put("count", items.size());
        result.put("items", items);
        return result.toJSONString();
    }

    // true when [start, end] lies in one recorded piece and playTime inside it
    public static synchronized boolean sdHasPiece(String devId, long start, long end, long playTime) {
        for (long[] piece : sdPieces(devId)) {
            if (start >= piece[0] && end <= piece[1] && playTime >= start && playTime <= end) {
                return true;
            }
        }
        return false;
    }

    private static String readResource() {
        InputStream in = CloudCameraRecords.class.getResourceAsStream("/tuya_cloud_state.json");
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

// Stand-in for the vendor's log uploader: no log server can be reached; it keeps which user the logs belong to and
// the reports handed to it for upload.
package com.tuya.loguploader.init;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.logupload.Feedback;

import java.util.ArrayList;
import java.util.List;

public final class DotDog {
    private static String userId;
    static final List<String> REPORTS = new ArrayList<String>();

    private DotDog() {
    }

    public static void login(Context context, String userJson, String uid) {
        userId = uid;
        Log.d("DotDog", "logs now belong to " + uid);
    }

    public static void logout(Context context) {
        Log.d("DotDog", "logs no longer belong to " + userId);
        userId = null;
    }

    // A problem report with the app's logs: kept with whose logs they are.
    public static void upload(Context context, Feedback feedback, JSONObject extra) {
        String report = userId + " (" + feedback.contact + ") at " + feedback.occurTime + ": " + feedback.content + " " + extra;
        REPORTS.add(report);
        Log.i("DotDog", "log report " + report);
    }
}

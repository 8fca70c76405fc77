// Stand-in cloud for the device settings' Business APIs: a device's details for its information page and network
// check (tuya.m.device.get, tuya.m.device.sub.get: the signal, ip and mac its extra holds in the state file), the
// third-party controls on offer (tuya.m.app.third.party.info: the state file's "thirdControls", none today), and
// the web container's login token and white list (tuya.m.app.h5.token.create, tuya.m.app.h5.whitelist.get: the
// host of the user's cloud domain gets the login headers). A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.user.bean.User;

import java.util.regex.Pattern;

public final class CloudDevSettings {

    private CloudDevSettings() {
    }

    // The answer of the API as clazz (a list of clazz for the lists), a failed BusinessResponse, or null when this
    // stand-in does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        String api = params == null ? "" : String.valueOf(params.getApiName());
        if ("tuya.m.device.get".equals(api) || "tuya.m.device.sub.get".equals(api)) {
            return details(String.valueOf(params.getPostData("devId")), clazz);
        } else if ("tuya.m.app.third.party.info".equals(api)) {
            return CloudMe.list(CloudState.get().data.getJSONArray("thirdControls"), clazz);
        } else if ("tuya.m.app.h5.token.create".equals(api) || "tuya.m.app.h5.whitelist.get".equals(api)) {
            return web(api, clazz);
        }
        return null;
    }

    private static Object details(String devId, Class<?> clazz) {
        CloudState state = CloudState.get();
        synchronized (state) {
            if (!state.devices.containsKey(devId)) {
                return CloudApi.refused("DEVICE_NOT_EXIST", "No device " + devId);
            }
            JSONObject extra = state.devExtra.get(devId);
            JSONObject info = new JSONObject();
            if (extra != null) {
                info.put("devStrength", extra.getInteger("wifiSignal"));
                info.put("ip", extra.getString("ip"));
                info.put("mac", extra.getString("mac"));
            }
            return info.toJavaObject(clazz);
        }
    }

    // A token for the logged-in user, or the white list: the user's cloud host is included.
    private static Object web(String api, Class<?> clazz) {
        CloudState state = CloudState.get();
        User user = state.currentUser();
        if (user == null) {
            return CloudApi.refused("USER_SESSION_INVALID", "Not logged in");
        }
        JSONObject answer = new JSONObject();
        if ("tuya.m.app.h5.token.create".equals(api)) {
            answer.put("token", user.getUid() + "-" + state.newId() + "-" + System.currentTimeMillis());
        } else {
            JSONArray include = new JSONArray();
            include.add(Pattern.quote(Uri.parse(user.getDomain().getMobileApiUrl()).getHost()));
            answer.put("include", include);
            answer.put("exclude", new JSONArray());
            answer.put("banned", new JSONArray());
        }
        return answer.toJavaObject(clazz);
    }
}

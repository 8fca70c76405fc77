// Stand-in cloud for the activation token of the auto-discovery (Business APIs tuya.m.device.token.create and
// tuya.m.device.list.token): the token is the home's pairing token of CloudActivator, split into its token and secret
// (the region comes from TuyaSmartNetWork.getRegion); the devices activated with it are those that joined the token's
// home from the pairable list since it was handed out. A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

public final class CloudActivationToken {

    private CloudActivationToken() {
    }

    // The answer of the API as clazz, a failed BusinessResponse, or null when this stand-in does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        if (params == null) {
            return null;
        }
        if ("tuya.m.device.token.create".equals(params.getApiName())) {
            return create(params.getGid(), clazz);
        }
        if ("tuya.m.device.list.token".equals(params.getApiName())) {
            return activated(String.valueOf(params.getPostData("token")), clazz);
        }
        return null;
    }

    // The pairing token of the request's home (else the account's first home): region + token (8) + secret (4).
    private static Object create(long homeId, Class<?> clazz) {
        if (homeId == 0) {
            List<HomeBean> homes = CloudState.get().homeList();
            homeId = homes.isEmpty() ? 0 : homes.get(0).getHomeId();
        }
        String refusal = CloudActivator.checkHome(homeId);
        if (refusal != null) {
            return refused(refusal);
        }
        CloudActivator.getActivatorToken(homeId, null, null);
        String full;
        CloudState s = CloudState.get();
        synchronized (s) {
            full = s.activatorTokens.get(homeId);
        }
        JSONObject bean = new JSONObject();
        bean.put("token", full.substring(full.length() - 12, full.length() - 4));
        bean.put("secret", full.substring(full.length() - 4));
        return bean.toJavaObject(clazz);
    }

    // The pairable devices bound to the home of the (8-character) token since the token was handed out.
    private static Object activated(String token, Class<?> clazz) {
        CloudState s = CloudState.get();
        JSONArray devices = new JSONArray();
        synchronized (s) {
            Long homeId = null;
            Long made = null;
            for (Map.Entry<Long, String> e : s.activatorTokens.entrySet()) {
                String full = e.getValue();
                if (full.length() >= 12 && full.substring(full.length() - 12, full.length() - 4).equals(token)) {
                    homeId = CloudActivator.homeOfToken(full);
                    made = s.activatorTokenTimes.get(e.getKey());
                }
            }
            if (homeId == null) {
                return refused("TOKEN_INVALID:Token " + token + " is unknown or expired");
            }
            for (DeviceBean d : s.devices.values()) {
                if (homeId.equals(s.devHome.get(d.getDevId())) && d.getTime() >= made / 1000
                        && CloudActivator.pairable(d.getUuid()) != null) {
                    JSONObject dev = new JSONObject();
                    dev.put("id", d.getDevId());
                    dev.put("uuid", d.getUuid());
                    dev.put("name", d.getName());
                    devices.add(dev);
                }
            }
        }
        JSONObject resp = new JSONObject();
        resp.put("successDevices", devices);
        return resp.toJavaObject(clazz);
    }

    private static BusinessResponse refused(String reason) {
        int i = reason.indexOf(':');
        return CloudApi.refused(reason.substring(0, i), reason.substring(i + 1));
    }
}

// Stand-in cloud for a device's firmware upgrade: the upgrade the device runs once started (CloudApi.OtaApi.startOta),
// kept in the device's firmware entries of CloudState (upgradeStatus 1 -> 2 while upgrading, with its "progress", then
// 0 at the new version, which for the main module (type 0) is then the device's verSw), and the Business APIs read
// from it: tuya.m.device.upgrade.rssi.info.query (a device that reports its Wi-Fi signal is checked against
// WEAK_SIGNAL before upgrading) and tuya.m.device.upgrade.process.info.
// A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IOtaListener;

import java.util.ArrayList;
import java.util.List;

public final class CloudOta {

    // The signal (dBm) at or below which the app warns before an upgrade.
    static final int WEAK_SIGNAL = -75;

    private CloudOta() {
    }

    // The answer of the API as clazz, a failed BusinessResponse, or null when this stand-in does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        if (params == null) {
            return null;
        }
        String api = params.getApiName();
        if (!"tuya.m.device.upgrade.rssi.info.query".equals(api) && !"tuya.m.device.upgrade.process.info".equals(api)) {
            return null;
        }
        String devId = String.valueOf(params.getPostData("devId"));
        CloudState state = CloudState.get();
        synchronized (state) {
            if (!state.devices.containsKey(devId)) {
                return CloudApi.refused("DEVICE_NOT_EXIST", "No device " + devId);
            }
            JSONObject extra = state.devExtra.get(devId);
            JSONObject answer = new JSONObject();
            if ("tuya.m.device.upgrade.rssi.info.query".equals(api)) {
                answer.put("supported", extra != null && extra.getString("wifiSignal") != null);
                answer.put("value", WEAK_SIGNAL);
            } else {
                JSONObject module = module(extra, Integer.parseInt(String.valueOf(params.getPostData("type"))));
                answer.put("progress", module == null ? 0 : module.getIntValue("progress"));
            }
            return answer.toJavaObject(clazz);
        }
    }

    private static JSONObject module(JSONObject extra, int type) {
        JSONArray firmware = extra == null ? null : extra.getJSONArray("firmware");
        if (firmware != null) {
            for (int i = 0; i < firmware.size(); i++) {
                if (firmware.getJSONObject(i).getIntValue("type") == type) {
                    return firmware.getJSONObject(i);
                }
            }
        }
        return null;
    }

    // The device takes every module that has a new version, one after another: half way, then done at the new
    // version. Without a new version it refuses.
    static void upgrade(final String devId, final IOtaListener l) {
        final CloudState state = CloudState.get();
        final List<JSONObject> modules = new ArrayList<JSONObject>();
        int firstType = 0;
        synchronized (state) {
            JSONObject extra = state.devExtra.get(devId);
            JSONArray firmware = extra == null ? null : extra.getJSONArray("firmware");
            for (int i = 0; firmware != null && i < firmware.size(); i++) {
                JSONObject module = firmware.getJSONObject(i);
                if (i == 0) firstType = module.getIntValue("type");
                if (module.getIntValue("upgradeStatus") == 1) {
                    module.put("upgradeStatus", 2);
                    module.put("progress", 0);
                    modules.add(module);
                }
            }
        }
        if (modules.isEmpty()) {
            final int type = firstType;
            state.post(new Runnable() {
                @Override
                public void run() {
                    l.onFailure(type, "NO_NEW_FIRMWARE", "No new firmware for " + devId);
                }
            });
            return;
        }
        for (final JSONObject module : modules) {
            final int type = module.getIntValue("type");
            state.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (state) {
                        module.put("progress", 50);
                    }
                    l.onProgress(type, 50);
                }
            });
            state.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (state) {
                        module.put("progress", 100);
                        module.put("upgradeStatus", 0);
                        module.put("currentVersion", module.getString("version"));
                        // the main module's version is the device's own
                        if (type == 0 && state.devices.get(devId) != null) {
                            state.devices.get(devId).setVerSw(module.getString("version"));
                        }
                    }
                    l.onSuccess(type);
                }
            });
        }
    }
}

// Stand-in cloud for a Bluetooth device's firmware (Business API s.m.upgrade.info) and its Bluetooth link: the firmware
// is the device's "firmware" list in the state file (its first module, with url, md5 and fileSize); it is new while
// its version differs from the device's verSw. A bound, online Bluetooth device counts as linked to the phone, and a
// firmware sent to it over the link becomes the device's verSw. A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.bean.DeviceBean;

public final class CloudBleUpgrade {
    private static final String TAG = "TuyaCloudBleUpgrade";

    private CloudBleUpgrade() {
    }

    // The answer of s.m.upgrade.info as clazz ({"dev": module, "gw": null}), a failed BusinessResponse, or null when
    // this stand-in does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        if (params == null || !"s.m.upgrade.info".equals(params.getApiName())) {
            return null;
        }
        String devId = String.valueOf(params.getPostData("devId"));
        CloudState state = CloudState.get();
        synchronized (state) {
            DeviceBean device = state.devices.get(devId);
            if (device == null) {
                return CloudApi.refused("DEVICE_NOT_EXIST", "No device " + devId);
            }
            JSONObject extra = state.devExtra.get(devId);
            JSONArray firmware = extra == null ? null : extra.getJSONArray("firmware");
            JSONObject dev = new JSONObject();
            if (firmware != null && !firmware.isEmpty()) {
                dev.putAll(firmware.getJSONObject(0));
            } else {
                dev.put("type", 0);
                dev.put("version", device.getVerSw());
            }
            dev.put("upgradeType", 0);
            dev.put("currentVersion", device.getVerSw());
            boolean isNew = dev.getString("version") != null && !dev.getString("version").equals(device.getVerSw());
            dev.put("upgradeStatus", isNew ? (dev.containsKey("upgradeStatus") ? dev.getIntValue("upgradeStatus") : 1) : 0);
            JSONObject info = new JSONObject();
            info.put("dev", dev);
            return info.toJavaObject(clazz);
        }
    }

    // True for a bound, online Bluetooth device: the phone keeps a link to it.
    public static boolean isLinked(String devId) {
        CloudState state = CloudState.get();
        synchronized (state) {
            DeviceBean device = devId == null ? null : state.devices.get(devId);
            return device != null && device.isBluetooth() && Boolean.TRUE.equals(device.getIsOnline());
        }
    }

    // The linked device of this uuid takes the firmware version; false when no such device is linked.
    public static boolean upgrade(String uuid, String version) {
        CloudState state = CloudState.get();
        synchronized (state) {
            for (DeviceBean device : state.devices.values()) {
                if (uuid != null && uuid.equals(device.getUuid()) && isLinked(device.getDevId())) {
                    device.setVerSw(version);
                    state.rebuild();
                    Log.i(TAG, device.getDevId() + ": firmware " + version + " installed over Bluetooth");
                    return true;
                }
            }
        }
        return false;
    }
}

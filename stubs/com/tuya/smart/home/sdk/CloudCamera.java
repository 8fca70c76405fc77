// Stand-in cloud for what a camera keeps beside its data points: the settings-page version and theme of its panel
// (tuya.m.ipc.ui.config.get, from its product's panelConfig), the PTZ memory points it has saved
// (tuya.m.ipc.memory.point.list, .rename; the camera adds or deletes them on a memory_point_set command, kept in the
// device's extra "memoryPoints"), the tags of its alarm messages (tuya.m.ipc.msg.sort.tag.get, from the kinds of its
// messages in CloudCameraMessages), its P2P configuration (tuya.m.ipc.config.get: the P2P id, password, config and
// audio attributes kept in the device's extra "ipcConfig", the type from its skills' p2pType), and its SD card format,
// whose progress it reports up to done after sd_format. A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CloudCamera {

    private CloudCamera() {
    }

    // The answer of the API as clazz (a list of clazz for the memory points), a refusal, or null when this stand-in
    // does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        String api = params == null ? null : params.getApiName();
        if ("tuya.m.ipc.msg.sort.tag.get".equals(api)) {
            return tags(String.valueOf(params.getPostData("devId")), clazz);
        }
        if (!"tuya.m.ipc.ui.config.get".equals(api) && !"tuya.m.ipc.memory.point.list".equals(api)
                && !"tuya.m.ipc.memory.point.rename".equals(api) && !"tuya.m.ipc.config.get".equals(api)) {
            return null;
        }
        CloudState state = CloudState.get();
        synchronized (state) {
            if ("tuya.m.ipc.memory.point.rename".equals(api)) {
                for (JSONObject extra : state.devExtra.values()) {
                    JSONArray points = extra.getJSONArray("memoryPoints");
                    for (int i = 0; points != null && i < points.size(); i++) {
                        if (points.getJSONObject(i).getString("mpId").equals(String.valueOf(params.getPostData("id")))) {
                            points.getJSONObject(i).put("name", params.getPostData("name"));
                            return true;
                        }
                    }
                }
                return CloudApi.refused("MEMORY_POINT_NOT_EXIST", "No memory point " + params.getPostData("id"));
            }
            DeviceBean device = state.devices.get(String.valueOf(params.getPostData("devId")));
            if (device == null) {
                return CloudApi.refused("DEVICE_NOT_EXIST", "No device " + params.getPostData("devId"));
            }
            if ("tuya.m.ipc.ui.config.get".equals(api)) {
                return new JSONObject(device.getPanelConfig() == null ? Collections.<String, Object>emptyMap() : device.getPanelConfig());
            }
            if ("tuya.m.ipc.config.get".equals(api)) {
                JSONObject extra = state.devExtra.get(device.getDevId());
                if (extra == null || extra.getJSONObject("ipcConfig") == null) {
                    return CloudApi.refused("DEVICE_NOT_CAMERA", "No P2P configuration for " + device.getDevId());
                }
                JSONObject config = extra.getJSONObject("ipcConfig").clone();
                config.put("id", device.getDevId());
                config.put("p2pSpecifiedType", device.getSkills() == null ? null : device.getSkills().get("p2pType"));
                // the SDK's bean has no setters: its fields are filled directly
                return JSON.parseObject(config.toJSONString(), clazz, Feature.SupportNonPublicField);
            }
            List<Object> list = new ArrayList<Object>();
            for (Object point : state.extraList(device.getDevId(), "memoryPoints")) {
                list.add(((JSONObject) point).toJavaObject(clazz));
            }
            return list;
        }
    }

    // The tags of the camera's alarm messages: all of them first, then one per kind, named by its messages' title.
    private static Object tags(String devId, Class<?> clazz) {
        JSONObject all = new JSONObject();
        all.put("describe", "All");
        all.put("msgCode", new JSONArray());
        List<JSONObject> tags = new ArrayList<JSONObject>();
        tags.add(all);
        for (JSONObject message : CloudCameraMessages.messages()) {
            String code = message.getString("msgCode");
            if (devId.equals(message.getString("msgSrcId")) && !all.getJSONArray("msgCode").contains(code)) {
                all.getJSONArray("msgCode").add(code);
                JSONObject tag = new JSONObject();
                tag.put("describe", message.getString("msgTitle"));
                tag.put("msgCode", new JSONArray(Collections.<Object>singletonList(code)));
                tags.add(tag);
            }
        }
        List<Object> list = new ArrayList<Object>();
        for (JSONObject tag : tags) {
            list.add(tag.toJavaObject(clazz));
        }
        return list;
    }

    // What the camera does with the data points it was sent: it formats its SD card, reporting the progress half
    // way after a second and done after two, and it saves (type 1) or deletes (type 2) memory points.
    static void onPublished(final DeviceBean device, Map<String, Object> applied) {
        final String progress = dpId(device, "sd_format_state");
        if (progress != null && Boolean.TRUE.equals(applied.get(dpId(device, "sd_format")))) {
            for (final int percent : new int[]{50, 100}) {
                CloudSceneApi.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> report = Collections.<String, Object>singletonMap(progress, percent);
                        synchronized (CloudState.get()) {
                            device.getDps().putAll(report);
                        }
                        CloudState.get().reportDps(device, report);
                    }
                }, percent * 20L);
            }
        }
        Object command = applied.get(dpId(device, "memory_point_set"));
        if (command == null) {
            return;
        }
        JSONObject set = JSON.parseObject(String.valueOf(command));
        CloudState state = CloudState.get();
        synchronized (state) {
            JSONArray points = state.extraList(device.getDevId(), "memoryPoints");
            if (set.getIntValue("type") == 1) {
                int last = 0;
                for (int i = 0; i < points.size(); i++) {
                    last = Math.max(last, points.getJSONObject(i).getIntValue("mpId"));
                }
                JSONObject point = new JSONObject();
                point.put("mpId", String.valueOf(last + 1));
                point.put("name", set.getJSONObject("data").getString("name"));
                point.put("pic", "");
                points.add(point);
            } else if (set.getIntValue("type") == 2) {
                JSONArray deleted = set.getJSONObject("data").getJSONArray("sets");
                for (int i = 0; deleted != null && i < deleted.size(); i++) {
                    String mpId = deleted.getJSONObject(i).getString("mpId");
                    for (int j = points.size() - 1; j >= 0; j--) {
                        if (points.getJSONObject(j).getString("mpId").equals(mpId)) {
                            points.remove(j);
                        }
                    }
                }
            }
        }
    }

    private static String dpId(DeviceBean device, String code) {
        for (SchemaBean schema : device.getSchemaMap().values()) {
            if (code.equals(schema.getCode())) {
                return schema.getId();
            }
        }
        return null;
    }
}

// Stand-in cloud for the linkage APIs of switches (Business APIs tuya.m.linkage.*):
// - multi-control groups: switches (a device's bool "switch_" dp) of several devices that follow each other
//   (multi.control.list 1.0 / save / enable / disable, device.multi.datapoint, dev.list);
// - sync control: a device moved between the multi-control groups, or joined with another device in a new group
//   (multi.control.list 2.0 - the call without dpId -, mc.group.change);
// - device sync links: devices linked together, and per pair which switch of the one follows which of the other
//   (dev.sync.query / list / save / del, dev.sync.dp.query / save).
// All of it is kept in CloudState (multiControls, syncLinks, syncDps), so a later list shows what was saved.
// A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CloudLinkage {

    private CloudLinkage() {
    }

    // The answer of the API as clazz (a list of clazz for the lists), a failed BusinessResponse, or null when this
    // stand-in does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        if (params == null || params.getApiName() == null) {
            return null;
        }
        String api = params.getApiName();
        CloudState s = CloudState.get();
        synchronized (s) {
            if ("tuya.m.linkage.multi.control.list".equals(api)) {
                String devId = (String) params.getPostData("devId");
                if (!s.devices.containsKey(devId)) {
                    return CloudApi.refused("DEVICE_NOT_EXIST", "No device " + devId);
                }
                Object dpId = params.getPostData("dpId");
                return (dpId == null ? syncControl(s, devId) : groupLink(s, devId, toInt(dpId))).toJavaObject(clazz);
            } else if ("tuya.m.linkage.device.multi.datapoint".equals(api)) {
                String devId = (String) params.getPostData("devId");
                DeviceBean d = s.devices.get(devId);
                if (d == null) {
                    return CloudApi.refused("DEVICE_NOT_EXIST", "No device " + devId);
                }
                return switchDetail(s, d).toJavaObject(clazz);
            } else if ("tuya.m.linkage.dev.list".equals(api)) {
                long homeId = toLong(params.getPostData("gid"));
                ArrayList<Object> list = new ArrayList<Object>();
                for (DeviceBean d : s.devices.values()) {
                    Long h = s.devHome.get(d.getDevId());
                    if (h != null && h == homeId && !switches(d).isEmpty()) {
                        JSONObject bean = new JSONObject();
                        bean.put("devId", d.getDevId());
                        list.add(bean.toJavaObject(clazz));
                    }
                }
                return list;
            } else if ("tuya.m.linkage.multi.control.save".equals(api)) {
                return saveGroup(s, JSON.parseObject((String) params.getPostData("groupExpr")), clazz);
            } else if ("tuya.m.linkage.multi.control.enable".equals(api) || "tuya.m.linkage.multi.control.disable".equals(api)) {
                long id = toLong(params.getPostData("multiControlId"));
                JSONObject group = s.multiControls.get(id);
                if (group == null) {
                    return CloudApi.refused("MULTI_CONTROL_NOT_EXIST", "No multi-control group " + id);
                }
                group.put("enabled", api.endsWith(".enable"));
                return "true";
            } else if ("tuya.m.linkage.mc.group.change".equals(api)) {
                return changeGroup(s, ((String) params.getPostData("devIds")).split(","),
                        toLong(params.getPostData("fromMcId")), toLong(params.getPostData("toMcId")));
            } else if (api.startsWith("tuya.m.linkage.dev.sync.")) {
                return syncLink(s, api, params, clazz);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- multi-control groups

    // A switch's group (multiGroup, null when in none) and the links its switch follows (parentRules).
    private static JSONObject groupLink(CloudState s, String devId, int dpId) {
        JSONObject link = new JSONObject();
        for (JSONObject group : s.multiControls.values()) {
            if (indexOf(group, devId, dpId) >= 0) {
                link.put("multiGroup", group);
            }
        }
        JSONArray rules = new JSONArray();
        for (Map.Entry<Long, List<String>> e : s.syncLinks.entrySet()) {
            if (!linkedDps(s, e.getValue(), devId).contains(dpId)) {
                continue;
            }
            JSONObject rule = new JSONObject();
            rule.put("id", String.valueOf(e.getKey()));
            rule.put("name", linkName(s, e.getValue()));
            rules.add(rule);
        }
        link.put("parentRules", rules);
        return link;
    }

    // A device's switches: the groups and links they are in, and all of them.
    private static JSONObject switchDetail(CloudState s, DeviceBean d) {
        String devId = d.getDevId();
        JSONArray groups = new JSONArray();
        for (JSONObject group : s.multiControls.values()) {
            JSONArray dps = new JSONArray();
            for (Object o : group.getJSONArray("groupDetail")) {
                JSONObject detail = (JSONObject) o;
                if (devId.equals(detail.getString("devId"))) {
                    dps.add(dp(detail.getIntValue("dpId"), detail.getString("dpName")));
                }
            }
            if (!dps.isEmpty()) {
                JSONObject bean = new JSONObject();
                bean.put("groupName", group.getString("groupName"));
                bean.put("groupDetail", dps);
                groups.add(bean);
            }
        }
        JSONArray rules = new JSONArray();
        for (List<String> link : s.syncLinks.values()) {
            JSONArray dps = new JSONArray();
            for (SchemaBean schema : switches(d)) {
                if (linkedDps(s, link, devId).contains(Integer.parseInt(schema.getId()))) {
                    dps.add(dp(Integer.parseInt(schema.getId()), schema.getName()));
                }
            }
            if (!dps.isEmpty()) {
                JSONObject rule = new JSONObject();
                rule.put("name", linkName(s, link));
                rule.put("dpList", dps);
                rules.add(rule);
            }
        }
        JSONArray points = new JSONArray();
        for (SchemaBean schema : switches(d)) {
            JSONObject point = dp(Integer.parseInt(schema.getId()), null);
            point.put("code", schema.getCode());
            point.put("name", schema.getName());
            points.add(point);
        }
        JSONObject bean = new JSONObject();
        bean.put("mcGroups", groups);
        bean.put("parentRules", rules);
        bean.put("datapoints", points);
        return bean;
    }

    // Saves a group (GroupExprBean as JSON). Fewer than two switches: the group is dissolved. A switch taken into
    // this group leaves the group it was in.
    private static Object saveGroup(CloudState s, JSONObject expr, Class<?> clazz) {
        long id = expr.getLongValue("id");
        JSONArray details = expr.getJSONArray("groupDetail");
        JSONObject group = s.multiControls.get(id);
        if (details == null || details.size() < 2) {
            s.multiControls.remove(id);
            JSONObject none = new JSONObject();
            none.put("groupName", expr.getString("groupName"));
            return none.toJavaObject(clazz);
        }
        for (Object o : details) {
            JSONObject detail = (JSONObject) o;
            DeviceBean d = s.devices.get(detail.getString("devId"));
            if (d == null || switchOf(d, detail.getIntValue("dpId")) == null) {
                return CloudApi.refused("DP_NOT_SWITCH", "dp " + detail.getIntValue("dpId") + " of " + detail.getString("devId") + " is no switch");
            }
        }
        if (group == null) {
            group = newGroup(s);
        }
        id = group.getLongValue("id");
        group.put("groupName", expr.getString("groupName"));
        group.put("groupType", expr.getIntValue("groupType"));
        JSONArray saved = new JSONArray();
        for (Object o : details) {
            JSONObject detail = (JSONObject) o;
            String devId = detail.getString("devId");
            int dpId = detail.getIntValue("dpId");
            leaveGroups(s, devId, dpId, id);
            long detailId = detail.getLongValue("id");
            saved.add(detail(detailId == 0 ? s.newId() : detailId, devId, dpId,
                    detail.getString("switchName") != null ? detail.getString("switchName") : switchOf(s.devices.get(devId), dpId).getName()));
        }
        group.put("groupDetail", saved);
        return group.toJavaObject(clazz);
    }

    // Sync control of a device: the groups of its home (currentGroup: the device is in it) and the devices it can
    // be joined with (those with a switch in no group).
    private static JSONObject syncControl(CloudState s, String devId) {
        Long homeId = s.devHome.get(devId);
        JSONArray groups = new JSONArray();
        for (JSONObject group : s.multiControls.values()) {
            if (!inHome(s, group, homeId)) {
                continue;
            }
            JSONObject info = new JSONObject();
            info.put("id", group.getLongValue("id"));
            info.put("name", group.getString("groupName"));
            info.put("currentGroup", groupOf(s, devId) == group);
            groups.add(info);
        }
        JSONArray devices = new JSONArray();
        for (DeviceBean d : s.devices.values()) {
            Long h = s.devHome.get(d.getDevId());
            if (d.getDevId().equals(devId) || h == null || !h.equals(homeId) || switches(d).isEmpty() || groupOf(s, d.getDevId()) != null) {
                continue;
            }
            JSONObject info = new JSONObject();
            info.put("devId", d.getDevId());
            info.put("devName", d.getName());
            info.put("iconUrl", d.getIconUrl());
            devices.add(info);
        }
        JSONObject bean = new JSONObject();
        bean.put("mcGroups", groups);
        bean.put("deviceList", devices);
        return bean;
    }

    // The devices (their first switch) leave group fromId; they join group toId, or, with toId 0, form a new group
    // when there are several.
    private static Object changeGroup(CloudState s, String[] devIds, long fromId, long toId) {
        for (String devId : devIds) {
            DeviceBean d = s.devices.get(devId);
            if (d == null || switches(d).isEmpty()) {
                return CloudApi.refused("DEVICE_NOT_SWITCH", "No device with a switch " + devId);
            }
        }
        JSONObject target = toId == 0 ? null : s.multiControls.get(toId);
        if (toId != 0 && target == null) {
            return CloudApi.refused("MULTI_CONTROL_NOT_EXIST", "No multi-control group " + toId);
        }
        JSONObject from = s.multiControls.get(fromId);
        if (from != null) {
            for (String devId : devIds) {
                Iterator<Object> it = from.getJSONArray("groupDetail").iterator();
                while (it.hasNext()) {
                    if (devId.equals(((JSONObject) it.next()).getString("devId"))) {
                        it.remove();
                    }
                }
            }
            dissolveIfAlone(s, from);
        }
        if (target == null && devIds.length > 1) {
            target = newGroup(s);
            StringBuilder name = new StringBuilder();
            for (String devId : devIds) {
                name.append(name.length() == 0 ? "" : " & ").append(s.devices.get(devId).getName());
            }
            target.put("groupName", name.toString());
            target.put("groupType", 1);
        }
        if (target != null) {
            for (String devId : devIds) {
                SchemaBean schema = switches(s.devices.get(devId)).get(0);
                int dpId = Integer.parseInt(schema.getId());
                leaveGroups(s, devId, dpId, target.getLongValue("id"));
                if (indexOf(target, devId, dpId) < 0) {
                    target.getJSONArray("groupDetail").add(detail(s.newId(), devId, dpId, schema.getName()));
                }
            }
        }
        return Boolean.TRUE;
    }

    private static JSONObject newGroup(CloudState s) {
        JSONObject group = new JSONObject();
        long id = s.newId();
        group.put("id", id);
        group.put("enabled", true);
        group.put("groupDetail", new JSONArray());
        s.multiControls.put(id, group);
        return group;
    }

    // The switch leaves every group but keepId.
    private static void leaveGroups(CloudState s, String devId, int dpId, long keepId) {
        for (JSONObject group : new ArrayList<JSONObject>(s.multiControls.values())) {
            int i = indexOf(group, devId, dpId);
            if (group.getLongValue("id") != keepId && i >= 0) {
                group.getJSONArray("groupDetail").remove(i);
                dissolveIfAlone(s, group);
            }
        }
    }

    // A group of less than two switches controls nothing: it goes.
    private static void dissolveIfAlone(CloudState s, JSONObject group) {
        if (group.getJSONArray("groupDetail").size() < 2) {
            s.multiControls.remove(group.getLongValue("id"));
        }
    }

    private static JSONObject groupOf(CloudState s, String devId) {
        for (JSONObject group : s.multiControls.values()) {
            for (Object o : group.getJSONArray("groupDetail")) {
                if (devId.equals(((JSONObject) o).getString("devId"))) {
                    return group;
                }
            }
        }
        return null;
    }

    private static boolean inHome(CloudState s, JSONObject group, Long homeId) {
        for (Object o : group.getJSONArray("groupDetail")) {
            Long h = s.devHome.get(((JSONObject) o).getString("devId"));
            if (h != null && h.equals(homeId)) {
                return true;
            }
        }
        return false;
    }

    private static int indexOf(JSONObject group, String devId, int dpId) {
        JSONArray details = group.getJSONArray("groupDetail");
        for (int i = 0; i < details.size(); i++) {
            JSONObject detail = details.getJSONObject(i);
            if (devId.equals(detail.getString("devId")) && detail.getIntValue("dpId") == dpId) {
                return i;
            }
        }
        return -1;
    }

    private static JSONObject detail(long id, String devId, int dpId, String dpName) {
        JSONObject detail = dp(dpId, dpName);
        detail.put("id", id);
        detail.put("devId", devId);
        return detail;
    }

    private static JSONObject dp(int dpId, String dpName) {
        JSONObject dp = new JSONObject();
        dp.put("dpId", dpId);
        dp.put("dpName", dpName);
        return dp;
    }

    // ---------------------------------------------------------------- device sync links

    private static Object syncLink(CloudState s, String api, ApiParams params, Class<?> clazz) {
        String devId = (String) params.getPostData("devId");
        if ("tuya.m.linkage.dev.sync.del".equals(api)) {
            for (String id : ((String) params.getPostData("devIds")).split(",")) {
                unlink(s, id);
            }
            return Boolean.TRUE;
        }
        DeviceBean device = s.devices.get(devId);
        if (device == null) {
            return CloudApi.refused("DEVICE_NOT_EXIST", "No device " + devId);
        }
        Long linkId = linkOf(s, devId);
        List<String> link = linkId == null ? null : s.syncLinks.get(linkId);
        if ("tuya.m.linkage.dev.sync.query".equals(api) || "tuya.m.linkage.dev.sync.list".equals(api)) {
            // query: the devices linked with it; list: the devices of its home with a switch, linked ones marked
            boolean all = api.endsWith(".list");
            ArrayList<Object> list = new ArrayList<Object>();
            for (DeviceBean d : s.devices.values()) {
                boolean linked = link != null && link.contains(d.getDevId());
                Long h = s.devHome.get(d.getDevId());
                if (d.getDevId().equals(devId) || (all ? h == null || !h.equals(s.devHome.get(devId)) || switches(d).isEmpty() : !linked)) {
                    continue;
                }
                JSONObject bean = new JSONObject();
                bean.put("devId", d.getDevId());
                bean.put("parentId", linked ? String.valueOf(linkId) : null);
                bean.put("relate", linked);
                list.add(bean.toJavaObject(clazz));
            }
            return list;
        } else if ("tuya.m.linkage.dev.sync.save".equals(api)) {
            if (link == null) {
                link = new ArrayList<String>();
                link.add(devId);
                s.syncLinks.put(s.newId(), link);
            }
            for (String id : ((String) params.getPostData("entityIds")).split(",")) {
                if (!s.devices.containsKey(id)) {
                    return CloudApi.refused("DEVICE_NOT_EXIST", "No device " + id);
                }
            }
            for (String id : ((String) params.getPostData("entityIds")).split(",")) {
                if (!link.contains(id)) {
                    unlink(s, id);
                    link.add(id);
                }
            }
            return Boolean.TRUE;
        }
        String entityId = (String) params.getPostData("entityId");
        DeviceBean entity = s.devices.get(entityId);
        if (entity == null || link == null || !link.contains(entityId)) {
            return CloudApi.refused("LINK_NOT_EXIST", devId + " is not linked with " + entityId);
        }
        if ("tuya.m.linkage.dev.sync.dp.save".equals(api)) {
            // dpJSON: main device dp -> sub device dp
            Map<String, String> dps = new LinkedHashMap<String, String>();
            for (Map.Entry<String, Object> e : JSON.parseObject((String) params.getPostData("dpJSON")).entrySet()) {
                dps.put(e.getKey(), String.valueOf(e.getValue()));
            }
            s.syncDps.put(devId + "|" + entityId, dps);
            return Boolean.TRUE;
        } else if ("tuya.m.linkage.dev.sync.dp.query".equals(api)) {
            // dpIdMap answers per sub device dp the main device dp it follows
            JSONObject map = new JSONObject();
            Map<String, String> saved = s.syncDps.get(devId + "|" + entityId);
            if (saved != null) {
                for (Map.Entry<String, String> e : saved.entrySet()) {
                    map.put(e.getValue(), e.getKey());
                }
            }
            JSONObject info = new JSONObject();
            info.put("dpIds", joinIds(switches(device)));
            info.put("subDpIds", joinIds(switches(entity)));
            info.put("dpIdMap", map.toJSONString());
            return info.toJavaObject(clazz);
        }
        return null;
    }

    // The device leaves its link; a link left with one device goes, with its switch maps.
    private static void unlink(CloudState s, String devId) {
        Long linkId = linkOf(s, devId);
        if (linkId == null) {
            return;
        }
        List<String> link = s.syncLinks.get(linkId);
        List<String> gone = new ArrayList<String>();
        gone.add(devId);
        link.remove(devId);
        if (link.size() < 2) {
            s.syncLinks.remove(linkId);
            gone.addAll(link);
        }
        Iterator<String> it = s.syncDps.keySet().iterator();
        while (it.hasNext()) {
            String[] pair = it.next().split("\\|");
            if (gone.contains(pair[0]) || gone.contains(pair[1])) {
                it.remove();
            }
        }
    }

    private static Long linkOf(CloudState s, String devId) {
        for (Map.Entry<Long, List<String>> e : s.syncLinks.entrySet()) {
            if (e.getValue().contains(devId)) {
                return e.getKey();
            }
        }
        return null;
    }

    // The switches of devId that follow or lead a switch in the link.
    private static List<Integer> linkedDps(CloudState s, List<String> link, String devId) {
        List<Integer> dps = new ArrayList<Integer>();
        if (!link.contains(devId)) {
            return dps;
        }
        for (Map.Entry<String, Map<String, String>> e : s.syncDps.entrySet()) {
            String[] pair = e.getKey().split("\\|");
            if (!link.contains(pair[0]) || !link.contains(pair[1])) {
                continue;
            }
            for (Map.Entry<String, String> dp : e.getValue().entrySet()) {
                if (pair[0].equals(devId)) {
                    dps.add(Integer.parseInt(dp.getKey()));
                }
                if (pair[1].equals(devId)) {
                    dps.add(Integer.parseInt(dp.getValue()));
                }
            }
        }
        return dps;
    }

    private static String linkName(CloudState s, List<String> link) {
        StringBuilder name = new StringBuilder();
        for (String devId : link) {
            name.append(name.length() == 0 ? "" : " & ").append(s.devices.get(devId).getName());
        }
        return name.toString();
    }

    // ---------------------------------------------------------------- helpers

    // A device's switches: its bool dps coded "switch_..." (not "switch_all"), by dp id.
    private static List<SchemaBean> switches(DeviceBean d) {
        List<SchemaBean> list = new ArrayList<SchemaBean>();
        Map<String, SchemaBean> schema = d.getSchemaMap();
        if (schema != null) {
            for (SchemaBean bean : schema.values()) {
                if (bean.getCode() != null && bean.getCode().contains("switch_") && !bean.getCode().startsWith("switch_all")
                        && "bool".equals(bean.getSchemaType())) {
                    list.add(bean);
                }
            }
        }
        Collections.sort(list, new Comparator<SchemaBean>() {
            @Override
            public int compare(SchemaBean a, SchemaBean b) {
                return Integer.parseInt(a.getId()) - Integer.parseInt(b.getId());
            }
        });
        return list;
    }

    private static SchemaBean switchOf(DeviceBean d, int dpId) {
        for (SchemaBean bean : switches(d)) {
            if (Integer.parseInt(bean.getId()) == dpId) {
                return bean;
            }
        }
        return null;
    }

    private static String joinIds(List<SchemaBean> schemas) {
        StringBuilder ids = new StringBuilder();
        for (SchemaBean bean : schemas) {
            ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
        }
        return ids.toString();
    }

    private static int toInt(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    private static long toLong(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : value == null ? 0 : Long.parseLong(String.valueOf(value));
    }

}

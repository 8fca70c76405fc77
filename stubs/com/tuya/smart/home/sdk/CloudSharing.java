// Stand-in cloud for sharing through Business APIs: a group's share list (tuya.m.group.share.user.list / add / remove)
// and a shared resource's owner and its removal (tuya.m.sharing.sharer.resowner.find / tuya.m.sharing.sharer.remove.res,
// resType "device" or "device_group"). Kept in CloudState's share relations, as the SDK share stand-in keeps them
// (CloudApi.ShareApi): a sent relation per account also lists the groups shared with it ("groupIds"); a received
// relation names who shared the devices/groups with the current user. A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;

public final class CloudSharing {

    private CloudSharing() {
    }

    // The answer of the API as clazz (a list of clazz for the share list), a failed BusinessResponse, or null when
    // this stand-in does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        if (params == null) {
            return null;
        }
        String api = params.getApiName();
        if ("tuya.m.group.share.user.list".equals(api)) {
            return groupShareUsers(number(params, "groupId"), clazz);
        }
        if ("tuya.m.group.share.add".equals(api)) {
            return addGroupShare(number(params, "groupId"), (String) params.getPostData("userName"));
        }
        if ("tuya.m.group.share.remove".equals(api)) {
            return removeGroupShare(number(params, "groupId"), number(params, "memberId"));
        }
        boolean group = "device_group".equals(params.getPostData("resType"));
        String resId = String.valueOf(params.getPostData("resId"));
        if ("tuya.m.sharing.sharer.resowner.find".equals(api)) {
            return owner(resId, group, clazz);
        }
        if ("tuya.m.sharing.sharer.remove.res".equals(api)) {
            return group ? removeReceivedGroup(Long.parseLong(resId)) : removeReceivedDevice(resId);
        }
        return null;
    }

    private static long number(ApiParams params, String key) {
        return Long.parseLong(String.valueOf(params.getPostData(key)));
    }


    private static JSONArray groupIds(JSONObject relation) {
        JSONArray ids = relation.getJSONArray("groupIds");
        if (ids == null) {
            ids = new JSONArray();
            relation.put("groupIds", ids);
        }
        return ids;
    }

    // The accounts the group is shared with.
    private static Object groupShareUsers(long groupId, Class<?> clazz) {
        CloudState s = CloudState.get();
        synchronized (s) {
            if (!s.groups.containsKey(groupId)) {
                return CloudApi.refused("GROUP_NOT_EXIST", "No group " + groupId);
            }
            ArrayList<Object> list = new ArrayList<Object>();
            for (JSONObject r : s.shares) {
                if (!r.getBooleanValue("received") && groupIds(r).contains(groupId)) {
                    JSONObject user = new JSONObject();
                    user.put("id", r.getLongValue("memberId"));
                    user.put("gid", s.groupHome.get(groupId));
                    user.put("name", r.getString("remarkName"));
                    user.put("username", r.getString("userName"));
                    list.add(user.toJavaObject(clazz));
                }
            }
            return list;
        }
    }

    // Shares the group with an account: one sent relation per account, as for devices; not with oneself.
    private static Object addGroupShare(long groupId, String userAccount) {
        CloudState s = CloudState.get();
        synchronized (s) {
            if (!s.groups.containsKey(groupId)) {
                return CloudApi.refused("GROUP_NOT_EXIST", "No group " + groupId);
            }
            if (userAccount == null || userAccount.trim().isEmpty()) {
                return CloudApi.refused("USER_NAME_IS_EMPTY", "Enter an account");
            }
            if (s.currentUser() != null && userAccount.equals(s.currentUser().getEmail())) {
                return CloudApi.refused("CANNOT_SHARE_TO_SELF", "You cannot share with yourself");
            }
            JSONObject r = CloudApi.sentShare(s, userAccount);
            if (!groupIds(r).contains(groupId)) groupIds(r).add(groupId);
            return Boolean.TRUE;
        }
    }

    private static Object removeGroupShare(long groupId, long memberId) {
        CloudState s = CloudState.get();
        synchronized (s) {
            for (JSONObject r : s.shares) {
                if (!r.getBooleanValue("received") && r.getLongValue("memberId") == memberId && groupIds(r).remove(groupId)) {
                    return Boolean.TRUE;
                }
            }
            return CloudApi.refused("SHARE_NOT_EXIST", "Group " + groupId + " is not shared with " + memberId);
        }
    }

    // Who shared the device or group with the current user.
    private static Object owner(String resId, boolean group, Class<?> clazz) {
        CloudState s = CloudState.get();
        synchronized (s) {
            for (JSONObject r : s.shares) {
                if (!r.getBooleanValue("received")) continue;
                boolean holds = group ? groupIds(r).contains(Long.parseLong(resId)) : r.getJSONArray("devIds").contains(resId);
                if (holds) {
                    JSONObject info = new JSONObject();
                    String name = r.getString("remarkName");
                    info.put("shareName", name == null || name.isEmpty() ? r.getString("userName") : name);
                    return info.toJavaObject(clazz);
                }
            }
            return CloudApi.refused("SHARE_NOT_EXIST", "Nobody shared " + resId + " with you");
        }
    }

    // The current user stops using a device shared with them (as CloudApi.ShareApi.removeReceivedDevShare).
    private static Object removeReceivedDevice(String devId) {
        CloudState s = CloudState.get();
        synchronized (s) {
            DeviceBean d = s.devices.get(devId);
            if (d == null || !d.getIsShare()) {
                return CloudApi.refused("SHARE_NOT_EXIST", "Device " + devId + " was not shared with you");
            }
            for (JSONObject r : s.shares) {
                if (r.getBooleanValue("received")) r.getJSONArray("devIds").remove(devId);
            }
            s.removeDeviceState(devId);
        }
        s.reportDevRemoved(devId, null);
        return Boolean.TRUE;
    }

    // The current user stops using a group shared with them.
    private static Object removeReceivedGroup(long groupId) {
        CloudState s = CloudState.get();
        synchronized (s) {
            GroupBean g = s.groups.get(groupId);
            if (g == null || !g.isShare()) {
                return CloudApi.refused("SHARE_NOT_EXIST", "Group " + groupId + " was not shared with you");
            }
            for (JSONObject r : s.shares) {
                if (r.getBooleanValue("received")) groupIds(r).remove(groupId);
            }
            s.removeGroupState(groupId);
        }
        s.reportGroup(groupId, null, false, true);
        return Boolean.TRUE;
    }
}

// Stand-in cloud for a home's face recognition (Business APIs tuya.m.ai.face.*): the known faces (acquaintances, also
// offered with "anyone not known" as the persons of a scene's face condition),
// the faces the cameras saw that wait for the owner's confirmation, and the records of each face, kept from "faces"
// in the state file per home (gid), each seen "daysAgo" days back from today at "at" (HH:mm:ss); a new process starts
// again from the file. A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CloudFaces {

    private static CloudState owner;
    private static JSONArray acquaintances = new JSONArray();
    private static JSONArray unconfirmed = new JSONArray();
    private static JSONArray records = new JSONArray();

    private CloudFaces() {
    }

    // The answer of the API as clazz (a list of clazz for the lists), a failed BusinessResponse, or null when this
    // stand-in does not serve the API.
    public static synchronized Object answer(ApiParams params, Class<?> clazz) {
        if (params == null || params.getApiName() == null || !params.getApiName().startsWith("tuya.m.ai.face.")) {
            return null;
        }
        load();
        String api = params.getApiName();
        String gid = String.valueOf(params.getPostData("gid"));
        if ("tuya.m.ai.face.aquaintance.get".equals(api)) {
            return list(ofHome(acquaintances, gid), clazz);
        } else if ("tuya.m.ai.face.person.group.get".equals(api)) {
            // a scene's face condition: each known person, and anyone not known
            List<JSONObject> persons = new ArrayList<JSONObject>();
            for (JSONObject face : ofHome(acquaintances, gid)) {
                JSONObject person = new JSONObject();
                person.put("id", face.get("id"));
                person.put("name", face.get("name"));
                person.put("type", "PERSON");
                persons.add(person);
            }
            JSONObject stranger = new JSONObject();
            stranger.put("id", "stranger");
            stranger.put("name", "Stranger");
            stranger.put("type", "STRANGER");
            persons.add(stranger);
            return list(persons, clazz);
        } else if ("tuya.m.ai.face.unconfirm.get".equals(api)) {
            return list(ofHome(unconfirmed, gid), clazz);
        } else if ("tuya.m.ai.face.unconfirm.count".equals(api)) {
            JSONObject count = new JSONObject();
            count.put("count", ofHome(unconfirmed, gid).size());
            return count;
        } else if ("tuya.m.ai.face.confirm".equals(api)) {
            return confirm(gid, String.valueOf(params.getPostData("faceId")),
                    Integer.parseInt(String.valueOf(params.getPostData("confirmType"))), (String) params.getPostData("name"));
        } else if ("tuya.m.ai.face.aquaintance.rename".equals(api)) {
            JSONObject face = find(acquaintances, gid, String.valueOf(params.getPostData("faceId")));
            if (face == null) {
                return CloudApi.refused("FACE_NOT_EXIST", "No such face");
            }
            face.put("name", params.getPostData("name"));
            return Boolean.TRUE;
        } else if ("tuya.m.ai.face.aquaintance.merge".equals(api)) {
            return merge(gid, ids(params.getPostData("faceIds")));
        } else if ("tuya.m.ai.face.aquaintance.delete".equals(api)) {
            return delete(gid, ids(params.getPostData("faceIds")));
        } else if ("tuya.m.ai.face.record.by.id.query".equals(api)) {
            return recordsOf(gid, String.valueOf(params.getPostData("faceId")),
                    Integer.parseInt(String.valueOf(params.getPostData("offset"))),
                    Integer.parseInt(String.valueOf(params.getPostData("limit"))));
        } else if ("tuya.m.ai.face.record.by.id.delete".equals(api)) {
            List<String> ids = ids(params.getPostData("recordIds"));
            if (!removeAll(records, gid, "id", ids)) {
                return CloudApi.refused("RECORD_NOT_EXIST", "No such record");
            }
            return Boolean.TRUE;
        }
        return null;
    }

    private static void load() {
        CloudState state = CloudState.get();
        if (owner == state) {
            return;
        }
        owner = state;
        JSONObject faces = JSON.parseObject(readResource()).getJSONObject("faces");
        if (faces == null) {
            faces = new JSONObject();
        }
        acquaintances = copy(faces.getJSONArray("acquaintances"));
        unconfirmed = dated(copy(faces.getJSONArray("unconfirmed")));
        records = dated(copy(faces.getJSONArray("records")));
    }

    // createTime (seconds) from "daysAgo" and "at", as the camera's messages
    private static JSONArray dated(JSONArray array) {
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            item.put("createTime", CloudCameraRecords.time(item.getIntValue("daysAgo"), item.getString("at")));
        }
        return array;
    }

    private static JSONArray copy(JSONArray array) {
        return array == null ? new JSONArray() : JSON.parseArray(array.toJSONString());
    }

    private static List<JSONObject> ofHome(JSONArray array, String gid) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < array.size(); i++) {
            if (gid.equals(array.getJSONObject(i).getString("gid"))) {
                found.add(array.getJSONObject(i));
            }
        }
        return found;
    }

    private static ArrayList<Object> list(List<JSONObject> items, Class<?> clazz) {
        ArrayList<Object> list = new ArrayList<Object>();
        for (JSONObject item : items) {
            list.add(item.toJavaObject(clazz));
        }
        return list;
    }

    private static JSONObject find(JSONArray array, String gid, String id) {
        for (JSONObject item : ofHome(array, gid)) {
            if (id.equals(item.getString("id"))) {
                return item;
            }
        }
        return null;
    }

    // "[a,b]" or "a,b" -> [a, b]
    private static List<String> ids(Object value) {
        List<String> ids = new ArrayList<String>();
        for (String id : String.valueOf(value).replace("[", "").replace("]", "").split(",")) {
            if (id.trim().length() > 0) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    // removes the home's items whose key is one of values; false when none was there
    private static boolean removeAll(JSONArray array, String gid, String key, List<String> values) {
        boolean removed = false;
        Iterator<Object> it = array.iterator();
        while (it.hasNext()) {
            JSONObject item = (JSONObject) it.next();
            if (gid.equals(item.getString("gid")) && values.contains(item.getString(key))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    // confirmType 1: the seen face becomes a known face (with its picture as its first record); otherwise it is
    // dropped. Either way it no longer waits for confirmation.
    private static Object confirm(String gid, String faceId, int confirmType, String name) {
        JSONObject seen = find(unconfirmed, gid, faceId);
        if (seen == null) {
            return CloudApi.refused("FACE_NOT_EXIST", "No such face");
        }
        unconfirmed.remove(seen);
        if (confirmType == 1) {
            JSONObject face = new JSONObject();
            face.put("gid", seen.get("gid"));
            face.put("id", faceId);
            face.put("name", name == null ? "" : name);
            face.put("path", seen.get("facePath"));
            face.put("type", "ACQUAINTANCE");
            face.put("encryption", seen.get("encryption"));
            acquaintances.add(face);
            JSONObject record = new JSONObject();
            record.put("gid", seen.get("gid"));
            record.put("id", "rec_" + faceId);
            record.put("faceId", faceId);
            record.put("createTime", seen.get("createTime"));
            record.put("path", seen.get("scenePath"));
            records.add(record);
        }
        return Boolean.TRUE;
    }

    // the first face keeps its name; the records of the others become its records and the others are gone
    private static Object merge(String gid, List<String> ids) {
        if (ids.size() < 2) {
            return CloudApi.refused("FACE_MERGE_FAILED", "Choose two faces or more");
        }
        for (String id : ids) {
            if (find(acquaintances, gid, id) == null) {
                return CloudApi.refused("FACE_NOT_EXIST", "No such face");
            }
        }
        String target = ids.get(0);
        List<String> others = ids.subList(1, ids.size());
        for (JSONObject record : ofHome(records, gid)) {
            if (others.contains(record.getString("faceId"))) {
                record.put("faceId", target);
            }
        }
        removeAll(acquaintances, gid, "id", others);
        return Boolean.TRUE;
    }

    private static Object delete(String gid, List<String> ids) {
        if (!removeAll(acquaintances, gid, "id", ids)) {
            return CloudApi.refused("FACE_NOT_EXIST", "No such face");
        }
        removeAll(records, gid, "faceId", ids);
        return Boolean.TRUE;
    }

    // {"datas": [...], "totalCount": n}: the face's records, newest first
    private static JSONObject recordsOf(String gid, String faceId, int offset, int limit) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject record : ofHome(records, gid)) {
            if (faceId.equals(record.getString("faceId"))) {
                found.add(record);
            }
        }
        java.util.Collections.sort(found, new java.util.Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime"));
            }
        });
        int from = Math.min(offset, found.size());
        JSONObject result = new JSONObject();
        result.put("datas", new JSONArray(new ArrayList<Object>(found.subList(from, Math.min(found.size(), from + limit)))));
        result.put("totalCount", found.size());
        return result;
    }


    private static String readResource() {
        InputStream in = CloudFaces.class.getResourceAsStream("/tuya_cloud_state.json");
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

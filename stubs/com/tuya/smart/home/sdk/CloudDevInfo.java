// Stand-in cloud for uploads and a device's or group's icon (Business APIs tuya.m.storage.upload.sign for every biz,
// tuya.m.photo.file.path/add for a device's encrypted pictures, tuya.m.device.update and
// tuya.m.device.group.icon.update): a signed upload goes to the stand-in's storage host, answered by UPLOAD in
// TuyaSmartNetWork's OkHttp client; a device's pictures are listed in its extra ("photos"); the updates set the
// device's name and icon, or the group's icon, in CloudState. A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.user.bean.StorageSign;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CloudDevInfo {

    static final String STORAGE_HOST = "storage.cloud.invalid";
    static final String STORAGE = "https://" + STORAGE_HOST + "/";

    private CloudDevInfo() {
    }

    // The answer of the API, a failed BusinessResponse, or null when this stand-in does not serve it.
    public static Object answer(ApiParams params) {
        if (params == null) {
            return null;
        }
        String api = params.getApiName();
        if ("tuya.m.storage.upload.sign".equals(api)) {
            return sign(String.valueOf(params.getPostData("uploadFileName")), "image/png");
        }
        CloudState state = CloudState.get();
        if ("tuya.m.device.group.icon.update".equals(api)) {
            synchronized (state) {
                GroupBean group = state.groups.get(Long.valueOf(String.valueOf(params.getPostData("groupId"))));
                if (group == null) {
                    return CloudApi.refused("GROUP_NOT_EXIST", "No group " + params.getPostData("groupId"));
                }
                group.setIconUrl(STORAGE + params.getPostData("icon"));
                return group.getIconUrl();
            }
        }
        if (api == null || !"tuya.m.device.update".equals(api) && !api.startsWith("tuya.m.photo.file.")) {
            return null;
        }
        String devId = String.valueOf(params.getPostData("devId"));
        synchronized (state) {
            DeviceBean device = state.devices.get(devId);
            if (device == null) {
                return CloudApi.refused("DEVICE_NOT_EXIST", "No device " + devId);
            }
            if ("tuya.m.photo.file.path".equals(api)) {
                // the picture is encrypted on the phone with the key handed out here
                StorageSign sign = sign(devId + "/" + params.getPostData("fileName"),
                        String.valueOf(params.getPostData("contentType")));
                sign.getHeaders().put("cloudKey", sign.getCloudkey());
                sign.getHeaders().put("localKey", String.format("%016x", new java.util.Random().nextLong()));
                return sign;
            }
            if ("tuya.m.photo.file.add".equals(api)) {
                JSONObject photo = new JSONObject();
                for (String key : new String[]{"cloudKey", "localKey", "size"}) {
                    photo.put(key, params.getPostData(key));
                }
                state.extraList(devId, "photos").add(photo);
                return String.valueOf(params.getPostData("cloudKey"));
            }
            if (params.getPostData("name") != null) {
                device.setName(String.valueOf(params.getPostData("name")));
            }
            Object icon = params.getPostData("icon");
            if (icon != null) {
                device.setIconUrl(String.valueOf(icon).startsWith("http") ? String.valueOf(icon) : STORAGE + icon);
            }
            return device.getIconUrl() == null ? "" : device.getIconUrl();
        }
    }

    // A signed PUT of the file at path on the storage host.
    private static StorageSign sign(String path, String contentType) {
        StorageSign sign = new StorageSign();
        sign.setUrl(STORAGE + path);
        sign.setEndUri(STORAGE + path);
        sign.setCloudkey("/" + path);
        sign.getHeaders().put("Content-Type", contentType);
        return sign;
    }

    // The storage host: a signed PUT is taken (200); other hosts go on to the network.
    public static final Interceptor UPLOAD = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!STORAGE_HOST.equals(request.url().host())) {
                return chain.proceed(request);
            }
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }
    };
}

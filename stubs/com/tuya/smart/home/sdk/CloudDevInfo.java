// Stand-in cloud for a device's icon (Business APIs tuya.m.storage.upload.sign with biz DEVICE_ICON, and
// tuya.m.device.update): the signed upload goes to the stand-in's storage host, answered by UPLOAD in
// TuyaSmartNetWork's OkHttp client; the update sets the device's name and icon in CloudState. Other upload biz stay
// unserved (offline). A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import com.tuya.sdk.user.bean.StorageSign;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.bean.DeviceBean;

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
        if ("tuya.m.storage.upload.sign".equals(api) && "DEVICE_ICON".equals(params.getPostData("biz"))) {
            String fileName = String.valueOf(params.getPostData("uploadFileName"));
            StorageSign sign = new StorageSign();
            sign.setUrl(STORAGE + fileName);
            sign.setEndUri(STORAGE + fileName);
            sign.setCloudkey("/" + fileName);
            sign.getHeaders().put("Content-Type", "image/png");
            return sign;
        }
        if (!"tuya.m.device.update".equals(api)) {
            return null;
        }
        String devId = String.valueOf(params.getPostData("devId"));
        CloudState state = CloudState.get();
        synchronized (state) {
            DeviceBean device = state.devices.get(devId);
            if (device == null) {
                return CloudApi.refused("DEVICE_NOT_EXIST", "No device " + devId);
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

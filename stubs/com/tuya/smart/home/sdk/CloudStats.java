// Stand-in cloud for the app's analytics upload: a GET of <account's mobileApiUrl>/stat/upload?data=<JSON array of
// log rows> made through TuyaSmartNetWork's OkHttp client is taken into CloudState (each row with the uploading
// account's uid) and answered 200; other requests go on to the network.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.user.bean.User;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CloudStats {

    private CloudStats() {
    }

    public static final Interceptor UPLOAD = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            CloudState state = CloudState.get();
            User user = state.currentUser();
            HttpUrl api = user == null || user.getDomain() == null ? null : HttpUrl.parse(user.getDomain().getMobileApiUrl());
            if (api == null || !api.host().equals(request.url().host()) || !"/stat/upload".equals(request.url().encodedPath())) {
                return chain.proceed(request);
            }
            JSONArray rows = JSON.parseArray(request.url().queryParameter("data"));
            synchronized (state) {
                for (int i = 0; rows != null && i < rows.size(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    row.put("uid", user.getUid());
                    state.stats.add(row);
                }
            }
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "true")).build();
        }
    };
}

// Stand-in cloud for the home tab (Business APIs tuya.m.public.weather.get, tuya.m.dashboard.list,
// tuya.m.notice.get, tuya.m.app.homepage.config): the weather is that of the state file's nearest city to the
// position ("weather"); the dashboard lists the measured values (data points "va_...") of the home's devices as their
// schema scales them; the home page's settings are the state file's "homepageConfig"; a logged-in user gets the
// state file's notice for that user ("notices"), or none. A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.math.BigDecimal;

public final class CloudHomePage {

    private CloudHomePage() {
    }

    // The answer of the API as clazz, a BusinessResponse (a refusal, or no notice), or null when this stand-in does
    // not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        String api = params == null ? null : params.getApiName();
        CloudState s = CloudState.get();
        if ("tuya.m.public.weather.get".equals(api)) {
            JSONObject city = CloudSceneApi.SceneManagerApi.nearestCity(number(params, "lat"), number(params, "lon"));
            JSONObject weather = new JSONObject();
            synchronized (s) {
                for (int i = 0; city != null && i < s.data.getJSONArray("weather").size(); i++) {
                    if (s.data.getJSONArray("weather").getJSONObject(i).getLongValue("cityId") == city.getLongValue("cityId")) {
                        weather.putAll(s.data.getJSONArray("weather").getJSONObject(i));
                    }
                }
            }
            return weather.toJavaObject(clazz);
        }
        if ("tuya.m.notice.get".equals(api)) {
            if (s.currentUser() == null) {
                return CloudApi.refused(CloudApi.NOT_LOGIN, "Not logged in");
            }
            synchronized (s) {
                for (Object notice : s.data.getJSONArray("notices")) {
                    if (s.currentUser().getUid().equals(((JSONObject) notice).getString("uid"))) {
                        return ((JSONObject) notice).toJavaObject(clazz);
                    }
                }
            }
            BusinessResponse none = new BusinessResponse();
            none.setSuccess(true);
            return none;
        }
        if ("tuya.m.app.homepage.config".equals(api)) {
            synchronized (s) {
                return s.data.getJSONObject("homepageConfig").toJavaObject(clazz);
            }
        }
        if (!"tuya.m.dashboard.list".equals(api)) {
            return null;
        }
        String why = CloudActivator.checkHome(params.getGid());
        if (why != null) {
            return CloudApi.refused(why.substring(0, why.indexOf(':')), why.substring(why.indexOf(':') + 1));
        }
        JSONArray list = new JSONArray();
        synchronized (s) {
            for (DeviceBean device : s.homes.get(params.getGid()).getDeviceList()) {
                if (device.getProductBean() == null || device.getDps() == null) {
                    continue;
                }
                for (SchemaBean dp : device.getProductBean().getSchemaInfo().getSchemaMap().values()) {
                    Object value = device.getDps().get(dp.getId());
                    if (dp.getCode().startsWith("va_") && value instanceof Number) {
                        JSONObject property = JSON.parseObject(dp.getProperty());
                        JSONObject item = new JSONObject();
                        item.put("name", dp.getName());
                        item.put("value", new BigDecimal(((Number) value).longValue()).movePointLeft(property.getIntValue("scale")).toPlainString());
                        item.put("unit", property.getString("unit"));
                        list.add(item);
                    }
                }
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("list", list);
        return answer;
    }

    private static double number(ApiParams params, String key) {
        return ((Number) params.getPostData(key)).doubleValue();
    }
}

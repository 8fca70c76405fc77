package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.dashboard.bean.WeatherBean;

/**
 * 看板的云端接口：天气与传感器数据
 */
public class DashBoardBusiness extends Business {

    public void fetchWeather(double longitude, double latitude, ResultListener<WeatherBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.public.weather.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("lon", longitude);
        apiParams.putPostData("lat", latitude);
        asyncRequest(apiParams, WeatherBean.class, listener);
    }

    public void fetchDashBoard(long gid, int types, JSONObject decodeSet, ResultListener<JSONObject> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.dashboard.list", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(gid);
        apiParams.putPostData("types", types);
        if (decodeSet != null) {
            apiParams.putPostData("decodeSet", decodeSet.toJSONString());
        }
        asyncRequest(apiParams, listener);
    }

    public void fetchDeviceDashBoard(String devId, ResultListener<JSONObject> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.dashboard.list", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, listener);
    }

    public void sortDashBoard(String sortedList, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.dashboard.sort", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("list", sortedList);
        asyncRequest(apiParams, Boolean.class, listener);
    }
}

package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.camera.wifiswitch.bean.WifiValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 摄像头 Wi-Fi 的 MQTT 801 消息：请求（Wi-Fi 列表、当前信号、连接新 Wi-Fi）与设备的回复。
 * 请求 {"type", "devId", "token", ...}；回复带同样的 type、devId、token，内容在 data 里
 */
public class WifiSwitchHelper {

    public static final String TYPE_WIFI_LIST = "wifi_list";
    public static final String TYPE_WIFI_SIGNAL = "wifi_signal";
    public static final String TYPE_WIFI_CONFIG = "wifi_config";

    // 一次请求的标记：设备号与时间
    public static String createToken(String devId, long time) {
        return devId + "_" + time;
    }

    private static HashMap<String, Object> request(String type, String devId, String token) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("devId", devId);
        param.put("token", token);
        return param;
    }

    public static HashMap<String, Object> buildWifiListParams(String devId, String token) {
        return request(TYPE_WIFI_LIST, devId, token);
    }

    public static HashMap<String, Object> buildWifiValueParams(String devId, String token) {
        return request(TYPE_WIFI_SIGNAL, devId, token);
    }

    // 密码已用 token 与设备 localKey 加密，iv 一起发给设备
    public static HashMap<String, Object> buildWifiConfigParams(String devId, String ssid, String encryptPwd, String token, String iv) {
        HashMap<String, Object> param = request(TYPE_WIFI_CONFIG, devId, token);
        param.put("ssid", ssid);
        param.put("passwd", encryptPwd);
        param.put("iv", iv);
        return param;
    }

    private static JSONObject dataOf(JSONObject reply, String type) {
        if (reply == null || !type.equals(reply.getString("type"))) {
            return null;
        }
        return reply.getJSONObject("data");
    }

    private static WifiValueBean toBean(JSONObject item) {
        WifiValueBean bean = new WifiValueBean();
        bean.setSsid(item.getString("ssid"));
        bean.setSignal(item.getIntValue("signal"));
        return bean;
    }

    // 摄像头搜到的 Wi-Fi；不是列表的回复时为 null
    public static List<WifiValueBean> parseWifiList(JSONObject reply) {
        JSONObject data = dataOf(reply, TYPE_WIFI_LIST);
        if (data == null) {
            return null;
        }
        List<WifiValueBean> list = new ArrayList<>();
        JSONArray items = data.getJSONArray("list");
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                list.add(toBean(items.getJSONObject(i)));
            }
        }
        return list;
    }

    // 摄像头当前的 Wi-Fi 与信号；不是信号的回复时为 null
    public static WifiValueBean parseWifiValue(JSONObject reply) {
        JSONObject data = dataOf(reply, TYPE_WIFI_SIGNAL);
        return data == null ? null : toBean(data);
    }

    // 这个设备连接新 Wi-Fi 的结果：1 成功，2 失败，0 不是它的回复
    public static int parseLinkState(JSONObject reply, String devId) {
        JSONObject data = dataOf(reply, TYPE_WIFI_CONFIG);
        if (data == null || !devId.equals(reply.getString("devId"))) {
            return 0;
        }
        return data.getIntValue("state");
    }
}

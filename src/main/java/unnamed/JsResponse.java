package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交回页面的结果：{"msg":..., "data":{...}}
 */
public class JsResponse {

    private String msg;
    private JSONObject data = new JSONObject();

    public JsResponse() {
    }

    public JsResponse(String msg) {
        this.msg = msg;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void putData(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String toJson() {
        JSONObject result = new JSONObject();
        try {
            if (msg != null) {
                result.put("msg", msg);
            }
            result.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}

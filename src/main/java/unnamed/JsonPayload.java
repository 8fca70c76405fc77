/*
 * Groups a key, a JSONObject and an Integer code. Only data has a getter, so key and code cannot
 * be read from outside.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

public class JsonPayload {
	private final String key;
	private JSONObject data;
	private final Integer code;

	public JsonPayload(String key, JSONObject data, Integer code) {
		this.key = key;
		this.data = data;
		this.code = code;
	}

	public JSONObject getData() {
		return data;
	}
}

/*
 * Holds one JSONObject, which stays null after the no-argument constructor; there is no setter.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

public class JsonHolder {

	private JSONObject json;

	public JSONObject getJson() {
		return json;
	}

	public JsonHolder() {
	}

	public JsonHolder(JSONObject json) {
		this.json = json;
	}
}

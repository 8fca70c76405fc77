// Stand-in for the vendor's Tangram config: the config the app ships (assets/tangram_config.json, an object whose keys
// are the paths, each an object of values) answers the lookups; a path or value it does not hold gives the default.
package com.tuya.smart.android.tangram.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;

import java.io.InputStream;
import java.util.Scanner;

public final class TuyaConfig {

    private TuyaConfig() {
    }

    public static ConfigPath path(String path) {
        JSONObject values = null;
        try (InputStream in = TuyaSmartSdk.getApplication().getAssets().open("tangram_config.json")) {
            values = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject(path);
        } catch (Exception e) {
            android.util.Log.w("TuyaConfig", "no config for " + path + ": " + e);
        }
        return new ConfigPath(path, values);
    }
}

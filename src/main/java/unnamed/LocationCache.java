/*
 * Keeps a single LocationBean as fastjson text under one key of the "TY_LOCATION" shared
 * preferences, through one lazily created process-wide instance. save overwrites the previous
 * value, and load returns a fresh empty bean when nothing usable is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuyasmart.stencil.bean.location.LocationBean;

/**
 * 获取缓存中的位置信息
 */
public class LocationCache {
    private SharedPreferences prefs;
    private static LocationCache instance;

    /**
     * 构造方法中完成相关的文件名
     *
     * @param context
     */
    private LocationCache(Context context) {
        prefs = context.getSharedPreferences("TY_LOCATION", Context.MODE_PRIVATE);
    }

    /**
     * 使用synchronized锁，保证这种加锁机制不会出现并发问题
     *
     * @param context
     * @return
     */
    public static synchronized LocationCache getInstance(Context context) {
        // The first caller's Context decides which preferences every later call uses; Context
        // arguments on later calls are ignored.
        if (instance == null) {
            instance = new LocationCache(context);
        }
        return instance;
    }

    /**
     * 给存储位置信息字段
     *
     * @param location
     */
    public void save(LocationBean location) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LOCATION_INFO", JSON.toJSONString(location));
        // commit writes synchronously on the calling thread, and its success flag is discarded.
        editor.commit();
    }

    /**
     * 加载所有的位置信息
     */
    public LocationBean load() {
        // A missing, empty or unparseable stored value leaves this empty bean as the result.
        LocationBean data = new LocationBean();
        try {
            String strData = prefs.getString("LOCATION_INFO", "");
            if (!TextUtils.isEmpty(strData)) {
                data = JSON.parseObject(strData, LocationBean.class);
            }
        } catch (Exception ignored) {

        }
        return data;
    }
}

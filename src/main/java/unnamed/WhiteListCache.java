/*
 * Keeps one WhiteListData as fastjson text under a fixed key in an MMKV file, opening the store on
 * first save or load with the application context. Both methods swallow exceptions, so save can
 * fail silently and load falls back to an empty object.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.jsbridge.data.WhiteListData;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * 关于白名单k-v的缓存
 * 保存到MMKV文件
 */
public class WhiteListCache {
    /**
     * Static and created once, then kept for the life of the process.
     */
    private static MmkvStore store;
    private static String fileName = "iobWhiteListFille";
    private static String dataKey = "iobWhiteListData";

    /**
     * Save.
     *
     * @param data the data
     */
    public static void save(WhiteListData data) {
        try {
            // This check skips the call once the store exists; ensureStore repeats the same check.
            if (store == null) ensureStore();
            store.put(dataKey, JSON.toJSONString(data));
        } catch (Exception ignored) {
        }
    }

    /**
     * store初始化
     */
    private static void ensureStore() {
        if (store == null)
            store = new MmkvStore(TuyaSdk.getApplication(), fileName);
    }

    /**
     * Load white list data.
     * 首先保证store不为空
     *
     * @return the white list data
     */
    public static WhiteListData load() {
        // A missing or empty entry, or any exception, yields a new empty WhiteListData rather than
        // null.
        WhiteListData data = new WhiteListData();
        try {
            ensureStore();
            String strData = store.get(dataKey, "");
            if (!TextUtils.isEmpty(strData)) {
                data = JSON.parseObject(strData, WhiteListData.class);
            }
        } catch (Exception e) {
        }
        return data;
    }
}

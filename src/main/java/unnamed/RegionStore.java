package unnamed;

import android.content.Context;

/**
 * 当前所在区域的本地记录
 */
public class RegionStore {

    public static String getString(Context context, String key) {
        return context.getSharedPreferences("region_store", Context.MODE_PRIVATE).getString(key, "");
    }
}

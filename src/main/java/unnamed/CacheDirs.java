/*
 * Resolves the app's internal files path and stores it in preferences after the first lookup. It
 * also derives a "deletable" subdirectory path ending in a separator, so callers can append file
 * names directly.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.base.utils.PreferencesUtil;

import java.io.File;

public class CacheDirs {
    /**
     * 获得应用内部缓存根目录
     */
    public static String getInternalCacheDir(Context context){
        // A stored non-empty path wins, so later calls skip the Context lookup; an empty stored
        // value falls through to getFilesDir().
        String internalPath = PreferencesUtil.getString("tuya_cache_internal_directory");
        if (!TextUtils.isEmpty(internalPath)) {
            return internalPath;
        }
        internalPath = context.getApplicationContext().getFilesDir().getAbsolutePath();
        if (!TextUtils.isEmpty(internalPath)) {
            PreferencesUtil.set("tuya_cache_internal_directory", internalPath);
            return internalPath;
        }
        return "";
    }

    /**
     * 可删除目录
     * @param context
     * @return
     */
    public static String getDeletableDir(Context context){
        String internalDir = getInternalCacheDir(context);
        // An empty root yields an empty string instead of the relative path "/deletable/".
        if (TextUtils.isEmpty(internalDir)) {
            return "";
        }
        return internalDir + File.separator+"deletable"+File.separator;
    }

}

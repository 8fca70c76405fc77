/*
 * Saves objects as JSON files in a cache directory under PathUtils' root, and loads them back. It
 * also holds a dp-to-px helper and a package-name lookup. saveCache and loadCache both build the
 * path with getCacheFilePath, so every file name includes cacheVersion and the current language.
 * If either value changes, older files are simply never found again.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.TyCommonUtil;

import java.io.File;

public final class AppCacheUtil {
    // 等比例去dp转px
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }



    /**
     * Part of every cache file name, so changing it makes all previously written files
     * unreachable.
     */
    public static String cacheVersion = "2";

    public static String getCacheDir() {
        return PathUtils.getRootPath() + PathConstants.CACHE_DIR + File.separator;
    }

    public static String getCacheFilePath(Context context, String fileName) {
        return getCacheDir() + fileName + cacheVersion + TyCommonUtil.getLang(context);
    }

    public static int getFileState(String filePath) {
        File file = new File(filePath);
        // Only two states are ever produced: 1 when the path exists and 3 otherwise. loadCache
        // treats anything other than 1 as a cache miss.
        return (file.exists()) ? 1 : 3;
    }

    public synchronized static String getPackageName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveCache(Context context, Object data, String fileName) {

        // The directory must exist before FileUtil2 writes the file into it.
        File file = new File(getCacheDir());
        if (!file.exists()) {
            file.mkdirs();
        }

        byte[] jsonObject = JSON.toJSONBytes(data);
        boolean isSuccess = FileUtil2.writeBytes(jsonObject, getCacheFilePath(context, fileName));
        if (!isSuccess) {
            // A failed write deletes the whole cache directory recursively, not only this key's
            // file, so every other key's cache is cleared too.
            FileUtil2.deleteRecursively(file);
        }
    }


    public static <T> T loadCache(Context context, String fileName, Class<T> tClass) {
        if (getFileState(getCacheFilePath(context, fileName)) == 1) {
            String cacheJson = FileUtil2.readFile(getCacheFilePath(context, fileName));
            try {
                // A file that cannot be parsed returns null, just as a missing file does, so
                // callers cannot tell the two cases apart.
                return JSONObject.parseObject(cacheJson, tClass);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}

package unnamed;

import java.io.File;

/**
 * 应用的文件目录
 */
public class PathUtils {

    /** 应用私有文件根目录 */
    public static String getBasePath() {
        return ServiceLocator.getAppContext().getFilesDir().getAbsolutePath();
    }

    public static String getRootPath() {
        return getBasePath();
    }

    public static String getCachePath() {
        File dir = new File(ServiceLocator.getAppContext().getCacheDir(), "image");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** 应用自己的文件目录（rn、h5、i18n 等放在下面） */
    public static String getAppPath() {
        return getBasePath();
    }

    /** 小组件图标的缓存目录，以分隔符结尾 */
    public static String getIconFolder() {
        return new File(ServiceLocator.getAppContext().getFilesDir(), "widget_icon").getAbsolutePath() + File.separator;
    }

    public static String getTempPath() {
        return new File(ServiceLocator.getAppContext().getCacheDir(), "temp").getAbsolutePath();
    }

    /** 缓存目录下的子目录，name 为空时就是缓存目录 */
    public static File getCachePath(android.content.Context context, String name) {
        File dir = name == null ? context.getCacheDir() : new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** 几个目录合计的大小："123KB" 或 "4M" */
    public static String getCacheSize(java.util.List<String> paths) {
        long size = 0;
        for (String path : paths) {
            size += sizeOf(new File(path));
        }
        long kb = size / 1024;
        return kb < 1024 ? kb + "KB" : (kb / 1024) + "M";
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}

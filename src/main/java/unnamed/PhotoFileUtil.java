package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 拍照/选图后的文件路径
 */
public class PhotoFileUtil {

    /** 文件在给定路径就用它，否则用 uri 的路径 */
    public static String resolveFilePath(String path, Uri uri, Context context) {
        if (path != null && new File(path).exists()) {
            return path;
        }
        return uri == null ? path : uri.getPath();
    }
}

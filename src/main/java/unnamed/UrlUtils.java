package unnamed;

import android.net.Uri;

public final class UrlUtils {

    /** 给 url 加一个查询参数 */
    public static String addParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}

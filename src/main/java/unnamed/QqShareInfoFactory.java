package unnamed;

import android.os.Bundle;

/**
 * 分享到 QQ 的图文参数（QQ SDK 的键名）
 */
public class QqShareInfoFactory {
    public static final String KEY_TYPE = "req_type";
    public static final String KEY_APP_NAME = "appName";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_TARGET_URL = "targetUrl";
    // 图文分享
    public static final int TYPE_DEFAULT = 1;

    public static ShareInfo create(String appName, String title, String imageUrl, String summary, String targetUrl) {
        Bundle params = new Bundle();
        params.putInt(KEY_TYPE, TYPE_DEFAULT);
        params.putString(KEY_APP_NAME, appName);
        params.putString(KEY_TITLE, title);
        params.putString(KEY_IMAGE_URL, imageUrl);
        params.putString(KEY_SUMMARY, summary);
        params.putString(KEY_TARGET_URL, targetUrl);
        return new ShareInfo(ShareChannel.QQ, params);
    }
}

package unnamed;

import android.provider.Settings;

/**
 * 推送提示音：按代号取通知渠道的铃声
 */
public enum MediaUriResolver {
    COMMON(100),
    SHORTBELL(12),
    LONGBELL(13),
    DOORBELL(15);

    public final int code;
    public final String medialFile;

    MediaUriResolver(int code) {
        this.code = code;
        // 没有自带铃声文件，用系统通知音
        this.medialFile = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
    }

    public static MediaUriResolver to(int code) {
        for (MediaUriResolver item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return COMMON;
    }
}

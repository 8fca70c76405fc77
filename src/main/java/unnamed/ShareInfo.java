package unnamed;

import android.os.Bundle;

/**
 * 一次分享的内容：渠道和交给对方 SDK 的参数
 */
public class ShareInfo {
    private final ShareChannel channel;
    private final Bundle params;

    public ShareInfo(ShareChannel channel, Bundle params) {
        this.channel = channel;
        this.params = params;
    }

    public ShareChannel getChannel() {
        return channel;
    }

    public Bundle getParams() {
        return params;
    }
}

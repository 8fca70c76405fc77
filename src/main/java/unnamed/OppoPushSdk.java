package unnamed;

import android.content.Context;

import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushCallback;

/**
 * Oppo 推送 SDK 的入口
 */
public class OppoPushSdk {
    private static OppoPushSdk instance;

    public static synchronized OppoPushSdk getInstance() {
        if (instance == null) {
            instance = new OppoPushSdk();
        }
        return instance;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        PushManager.getInstance().register(context, appKey, appSecret, callback);
    }

    public void unregister() {
        PushManager.getInstance().unRegister();
    }
}

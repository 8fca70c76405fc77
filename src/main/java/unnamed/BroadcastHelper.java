package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * 应用内的广播
 */
public final class BroadcastHelper {

    private final Context context;

    private BroadcastHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BroadcastHelper getInstance(Context context) {
        return new BroadcastHelper(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // 没有注册过
        }
    }
}

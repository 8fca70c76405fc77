/*
 * Starts an activity from the application context returned by AppContextUtil, so callers need no
 * Context of their own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {
    public static void startActivity(Intent intent) {
        Context context = AppContextUtil.getContext();
        context.startActivity(intent);
    }
}

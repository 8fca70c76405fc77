package unnamed;

import android.content.Context;

/**
 * 登陆数据等上报
 */

public final class LoginLogger {

    public static void logLogin(Context activity) {
        new EventReporter2().report(activity);
    }
}

/*
 * Runs the post-login steps: event report, log-upload user binding, then push channel selection.
 */
package unnamed;

import android.content.Context;

/**
 * 登陆数据等上报
 */

public final class LoginLogger {

    public static void logLogin(Context activity) {
        new EventReporter2().report(activity);
        // 上传的日志记在这个用户名下
        AppDiagnostics.reportLogin(activity);
        // 登录后选推送通道并登记到云端
        PushChannelSelector.getInstance().selectChannel();
    }
}

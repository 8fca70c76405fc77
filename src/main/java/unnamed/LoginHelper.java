/*
 * Sends logout to a login event service found through ServiceLocator, logs out the SDK user, and
 * takes a successful third-party login to the home page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

@Deprecated
public class LoginHelper {
    @Deprecated
    public static void onLogout(Context context) {
        // The service is looked up by class name on each call; if none is registered, the logout
        // is only logged locally and nothing else happens.
        AbsLoginEventService loginEventService = (AbsLoginEventService) ServiceLocator.getService(AbsLoginEventService.class.getName());
        if (loginEventService != null) {
            loginEventService.onLogout(context);
        } else {
            L.logInLocal("LoginHelper", "No login event service found");
        }
    }

    @Deprecated
    public static void onLogoutWithFlag(Context context, boolean flag) {
        AbsLoginEventService loginEventService = (AbsLoginEventService) ServiceLocator.getService(AbsLoginEventService.class.getName());
        if (loginEventService != null) {
            loginEventService.onLogout(context, flag);
        } else {
            L.logInLocal("LoginHelper", "No login event service found");
        }
    }

    /** 第三方登录成功：进入首页 */
    public static void onLoginSuccess(Activity activity) {
        // Opens the "home" scheme with killOther set to "true", then finishes the current
        // activity.
        SchemeNavigator.openScheme(new UrlBuilder(activity, "home").putParam("killOther", "true"));
        activity.finish();
    }

    @Deprecated
    public static void logoutUser(ILogoutCallback callback) {
        TuyaHomeSdk.getUserInstance().logout(callback);
    }
}

/*
 * Signs a user in through Twitter and then into the home SDK account. login runs the authorization
 * helper, reads the token pair from the SDK's active session, shows a loading dialog and passes
 * the pair with the account to loginByTwitter; success hands control to LoginHelper, while errors
 * show a toast. onActivityResult forwards activity results to the helper, which exists only after
 * a first login call.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLogin;
import com.tuya.smart.twitterlogin.R;
import com.twitter.sdk.android.core.TwitterAuthToken;

public class TwitterLogin implements ITuyaTwitterLogin {
    /**
     * Static, so one helper is shared by every instance and created lazily by the first login.
     */
    static TwitterAuthHelper helper;

    @Override
    public boolean isAvailable(Activity activity) {
        return !TwitterConfig.isConfigMissing();
    }

    @Override
    public void login(final Activity activity, final String account) {
        if (helper == null) {
            helper = new TwitterAuthHelper();
        }

        helper.authorize(activity, new TwitterLoginCallback<TwitterUserSession>() {
            @Override
            public void success(TwitterLoginResult<TwitterUserSession> result) {
                // The session comes from the SDK's session manager rather than from the result
                // argument.
                TwitterUserSession session = (TwitterUserSession)TwitterSdkCore.getInstance().getSessionManager().getActiveSession();
                TwitterAuthToken authToken = session.getAuthToken();
                String token = authToken.b;
                String secret = authToken.c;
                L.i("TuyaTwitterManager", "SUCCESS " + session.getUserName());
                // The loading dialog opened here is dismissed in both server callbacks.
                LoadingDialog2.showLoading(activity, (String)null, activity.getResources().getString(R.string.user_logining));
                TuyaHomeSdk.getUserInstance().loginByTwitter(account, token, secret, new ILoginCallback() {
                    @Override
                    public void onSuccess(User user) {
                        LoadingDialog2.dismissLoading();
                        LoginHelper.onLoginSuccess(activity);
                    }

                    @Override
                    public void onError(String code, String error) {
                        // The raw server error text is shown to the user in the toast.
                        ToastUtil2.showShortToast(activity, "loginByTwitter onError: " + error);
                        LoadingDialog2.dismissLoading();
                    }
                });
            }

            @Override
            public void failure(TwitterLoginError exception) {
                L.i("TuyaTwitterManager", "failure: " + exception.getMessage());
                exception.printStackTrace();
                ToastUtil2.showShortToast(activity, activity.getResources().getString(R.string.login_failed));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Package-private, so code outside the package obtains instances through
     * TwitterLoginPlugin.createLogin.
     */
    TwitterLogin() {
    }
}

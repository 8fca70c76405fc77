/*
 * Runs Facebook sign-in, then exchanges the resulting access token for a Tuya account session.
 * login starts the Facebook flow and stores a fresh callback manager in a static field. The host
 * activity must pass its activity results to onActivityResult so that manager can deliver the
 * outcome to the registered callback. After a Facebook success, a progress dialog is shown while
 * loginByFacebook runs with the country code. The dialog is dismissed on both server outcomes, and
 * errors appear as short toasts.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.facebook_login.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLogin;

import java.util.Arrays;

public class FacebookLogin implements ITuyaFacebookLogin {

    /**
     * Static and replaced on every login call, so only the most recent login's callback receives
     * results.
     */
    static CallbackManager  callbackManager;

    @Override
    public boolean isAvailable(Activity activity) {
        // Ignores the activity and returns true only when both the key and the secret resources
        // are non-empty.
        return !FacebookConfig.isConfigMissing();
    }

    @Override
    public void login(final Activity activity, final String countryCode) {
        callbackManager = CallbackManager.Factory.create();
        // Requests the email and public_profile read permissions. The callback registered next
        // still hears the outcome, because the result reaches it later through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        LoadingDialog2.showProgress(activity, null, activity.getResources().getString(R.string.user_logining));
                        TuyaHomeSdk.getUserInstance().loginByFacebook(countryCode,
                                loginResult.getAccessToken().getToken(), new ILoginCallback() {
                                    @Override
                                    public void onSuccess(User user) {
                                        LoadingDialog2.dismiss();
                                        LoginHelper.onLoginSuccess(activity);
                                    }

                                    @Override
                                    public void onError(String errorCode, String error) {
                                        LoadingDialog2.dismiss();
                                        ToastUtil2.showShortToast(activity, error);
                                    }
                                });

                    }

                    @Override
                    public void onCancel() {
                        // A cancellation is only logged, and no dialog or toast is shown.
                        L.i("FacebookManager", "FacebookCallback onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        ToastUtil2.showShortToast(activity, exception.getMessage());
                        exception.printStackTrace();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null until the first login call, so results arriving before then are dropped.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}

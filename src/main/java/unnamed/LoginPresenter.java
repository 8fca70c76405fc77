/*
 * Runs the login screen. It sets the country from stored data, opens the country picker, logs in
 * by phone or email, and opens privacy or service agreement pages from the common config. SDK
 * results and CommonConfigModel replies arrive on mHandler, where handleMessage maps 15 to
 * success, 16 to failure and 101 to 104 to config results. The constructor registers on the SDK
 * event bus for LoginCloseBean and onDestroy unregisters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.activity.CountryListActivity;
import com.tuya.smart.login.base.bean.CountryData;
import com.tuya.smart.login.base.event.LoginCloseEvent;
import com.tuya.smart.login.base.utils.CountryUtils;
import com.tuya.smart.login.base.view.ILoginView;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLogin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLogin;

public class LoginPresenter extends BasePresenter implements LoginCloseEvent {
    private String countryName, countryCode, countryFlagUrl;

    protected ILoginView view;
    protected Activity activity;
    private CommonConfigModel model;

    public LoginPresenter(Context context, ILoginView view) {
        // The context must be an Activity, or this cast fails.
        activity = (Activity) context;
        this.view = view;
        initCountry();
        TuyaSmartSdk.getEventBus().register(this);
        model = new CommonConfigModel(context, mHandler);
    }

    private void initCountry() {
        CountryData currentCountry = CountryUtils.getCurrentCountry(activity);
        countryName = currentCountry.getCountryName();
        countryCode = currentCountry.getCountryCode();
        countryFlagUrl = currentCountry.getCountryFlagUrl();
        view.clearLoginResult();
        view.showCountry(countryName, countryCode, countryFlagUrl, true);
    }

    public void openCountryList() {
        Intent intent = new Intent(activity, CountryListActivity.class);
        intent.putExtra("countryCode", countryCode);
        // Request code 1 matches the only case in handleActivityResult.
        activity.startActivityForResult(intent, 1);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    countryName = data.getStringExtra("COUNTRY_NAME");
                    countryCode = data.getStringExtra("PHONE_CODE");
                    countryFlagUrl = data.getStringExtra("flag_url");
                    view.showCountry(countryName, countryCode, countryFlagUrl, false);
                }
                break;
        }
        // Every result, whatever its request code, is also passed to any social login handler that
        // reports itself available, so those handlers see their own request codes.
        ITuyaTwitterLogin twitterLogin = SocialLoginProvider.getTwitterLogin();
        if (twitterLogin != null && twitterLogin.isAvailable(activity)) {
            twitterLogin.onActivityResult(requestCode, resultCode, data);
        }
        ITuyaFacebookLogin facebookLogin = SocialLoginProvider.getFacebookLogin();
        if(facebookLogin != null && facebookLogin.isAvailable(activity)) {
            facebookLogin.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * Shared by both login modes. Success posts 15 before setting the temperature unit, and a unit
     * other than 1 or 2 leaves the setting unchanged.
     */
    ILoginCallback loginCallback = new ILoginCallback() {
        @Override
        public void onSuccess(User user) {
            mHandler.sendEmptyMessage(15);

            // 1: Celsius, 2: Fahrenheit
            if (user.getTempUnit() == 1) {
                ConditionSourceHelper.setTempUnit("℃");
            } else if (user.getTempUnit() == 2) {
                ConditionSourceHelper.setTempUnit("℉");
            }

        }

        @Override
        public void onError(String code, String error) {
            Message message = MessageFactory.obtainMessageWithError(16, code, error);
            mHandler.sendMessage(message);
        }
    };

    public void login(String account, String password, int loginMode) {
        // When caching is on, the username is stored as given and the password is stored after
        // AesUtil.encrypt. This happens before the mode check, so any loginMode is cached.
        if (AppConfig.enableCache) {
            AppPreferences.set("cache_username", account);
            AppPreferences.set("cache_password", AesUtil.encrypt(password, AesUtil.localKey()));
        }

        // 0: phone login, 1: email login
        if (loginMode == 0) {
            view.onLoginStart();
            TuyaHomeSdk.getUserInstance().loginWithPhonePassword(countryCode, account, password, loginCallback);
        } else if (loginMode == 1) {
            view.onLoginStart();
            TuyaHomeSdk.getUserInstance().loginWithEmail(countryCode, account, password, loginCallback);
        }
    }


    /**
     * Runs only after a successful login, so the country last used is remembered under countryName
     * and phoneCode.
     */
    private void saveCache() {
        KeyValueStore2.putString2("countryName", countryName);
        KeyValueStore2.putString2("phoneCode", countryCode);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 16:
                view.onLoginFinished();
                // Failure passes the Result with code and message, while success passes null.
                this.view.onLoginResult(message.what, (Result) message.obj);
                break;

            case 15:
                saveCache();
                view.onLoginResult(message.what, null);
                LoginLogger.logLogin(activity);
                break;
            case 101:
                Result result = (Result) message.obj;
                CommonConfigBean commonConfigBean = (CommonConfigBean) result.getObj();
                view.hideLoading();
                // For 101 and 103 the Result obj is the CommonConfigBean from CommonConfigModel;
                // the error codes 102 and 104 only hide loading.
                openWebPage(commonConfigBean.getPrivacy(), activity.getString(R.string.privacy));
                break;
            case 102:
                view.hideLoading();
                break;
            case 103:
                view.hideLoading();
                Result serviceResult = (Result) message.obj;
                CommonConfigBean serviceConfigBean = (CommonConfigBean) serviceResult.getObj();
                openWebPage(serviceConfigBean.getService_url(), activity.getString(R.string.service_agreement));
                break;
            case 104:
                view.hideLoading();
                break;
            default:
                break;
        }
        return super.handleMessage(message);
    }

    @Override
    public void onDestroy() {
        TuyaSmartSdk.getEventBus().unregister(this);
        model.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onEvent(LoginCloseBean closeByFacebookTwitterBean) {
        activity.finish();
    }

    /**
     * Loading is shown only when the model exists, and handleMessage hides it for codes 101 to
     * 104.
     */
    public void fetchPrivacy(String countryCode) {
        if (model == null) return;
        view.showLoading();
        model.fetchPrivacyPolicy(countryCode);
    }

    public void fetchServiceAgreement(String countryCode) {
        if (model == null) return;
        view.showLoading();
        model.fetchServiceAgreement(countryCode);

    }

    /**
     * Opens the url through SchemeNavigator with a Title extra and Login set to false.
     */
    void openWebPage(String url, String title) {
        Bundle regionBundle = new Bundle();
        regionBundle.putString("Title", title);
        regionBundle.putBoolean("Login", false);
        SchemeNavigator.openScheme(activity, url, regionBundle);
    }

}

/*
 * Drives the verification-code screen: sending codes, checking them, logging in with a password or
 * a code, and binding a phone. Every SDK or network callback turns its outcome into a Message with
 * a code and posts it to mHandler. handleMessage then updates the view, so the view only sees
 * results through that handler. A successful code send starts a 60-second countdown. A successful
 * login reports the login and stores the country info. onDestroy releases the CountryApi used for
 * code login.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.sdk.user.TuyaSmartUserManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.utils.CountryUtils;
import com.tuya.smart.login.base.view.IVertificationInputView;
import com.tuya.smart.sdk.api.IResultCallback;

public class VerifyCodeInputPresenter extends BasePresenter {

    /**
     * Cleared whenever a code send fails, through message 13 or handleError; no code shown here
     * sets it to true.
     */
    protected boolean isSending;
    /**
     * Country phone prefix taken from CountryUtils at construction; it is persisted on successful
     * login.
     */
    protected String phoneCode;

    private Activity activity;
    private IVertificationInputView view;
    /**
     * Issues the code-login request. It is created at the end of the constructor, so loginWithCode
     * works only on a fully built presenter.
     */
    private CountryApi cleaner;

    private String countryName;
    private String account;
    /**
     * Taken from the view at construction and used by login(); the other request methods take
     * their country code as a parameter.
     */
    private String countryCode;

    private CountDownTimer countDownTimer;

    private IValidateCallback validateCallback = new IValidateCallback() {
        @Override
        public void onSuccess() {
            // Success posts 12, which starts the countdown; errors are only logged.
            mHandler.sendEmptyMessage(12);
        }

        @Override
        public void onError(String code, String error) {
            L.i("VerificationCodeInputPresenter", "onError" + code + " " + error);
        }
    };

    /**
     * Reports the result of a code check; a result of "false" counts as an error.
     */
    Business.ResultListener<String> checkCodeListener = new Business.ResultListener<String>() {
        @Override
        public void onFailure(BusinessResponse bizResponse, String result, String apiName) {
            Message msg = MessageFactory.obtainMessageWithError(17, result, bizResponse.getErrorMsg());
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSuccess(BusinessResponse bizResponse, String result, String apiName) {
            L.d("VerificationCodeInputPresenter", "onSuccess" + bizResponse.getResult());
            // The response result is compared as the literal string "false"; any other value,
            // including "true", posts 18.
            if (bizResponse.getResult().equals("false")) {
                Message msg = MessageFactory.obtainMessageWithError(17, result, bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            } else {
                Message msg = MessageFactory.obtainMessage(18);
                mHandler.sendMessage(msg);
            }
        }
    };

    Business.ResultListener<String> codeGetListener = new Business.ResultListener<String>() {
        @Override
        public void onFailure(BusinessResponse bizResponse, String result, String apiName) {
            L.e("VerificationCodeInputPresenter", "codeGetListener onFailure");
            // Failures go through handleError, which posts 13 and clears isSending.
            handleError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
        }

        @Override
        public void onSuccess(BusinessResponse bizResponse, String result, String apiName) {
            L.d("VerificationCodeInputPresenter", "codeGetListener onSuccess" + bizResponse.getResult());
            mHandler.sendEmptyMessage(12);
        }
    };

    public VerifyCodeInputPresenter(Activity context, IVertificationInputView view) {
        this.activity = context;
        this.view = view;
        if (view != null) {
            // account and countryCode stay null when no view is given.
            account = this.view.getAccount();
            countryCode = this.view.getCountryCode();
        }
        initCountryInfo();

        // For code type 3, a code is requested right away unless LoginConfig.loginType is 1.
        if (view.getCodeType() == 3
                && LoginConfig.loginType != 1) {
            requestCodeWithUserName(countryCode, account, view.getCodeType());
        }
        cleaner = new CountryApi();
    }

    private void initCountryInfo() {
        String countryNumber = CountryUtils.getCountryNumber(activity);
        // The current country number from CountryUtils wins. Otherwise the last stored country is
        // used to look up the name and phone code.
        if (!TextUtils.isEmpty(countryNumber)) {
            countryName = CountryUtils.getCountryName(countryNumber);
            phoneCode = CountryUtils.getPhoneCode(countryNumber);
        } else {
            String lastCountryName = CountryUtils.getLastCountry(activity);
            countryName = CountryUtils.getCountryName(lastCountryName);
            phoneCode = CountryUtils.getPhoneCode(lastCountryName);
        }
    }

    public void sendBindCode(String phoneCode, String phone) {
        TuyaHomeSdk.getUserInstance().sendBindVerifyCode(phoneCode, phone, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Bind-code results share the messages of the normal code send: 13 on error, 12 on
                // success.
                Message msg = MessageFactory.obtainMessageWithError(13, code, error);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(12);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on mHandler. 12 starts the countdown; 13 shows the failure and clears isSending; 15
        // shows success, reports the login and saves country info. The remaining codes just
        // forward msg.obj to the view. Every message also goes to the superclass.
        switch (msg.what) {
            case 12:
                L.i("VerificationCodeInputPresenter", "MSG_SEND_VALIDATE_CODE_SUCCESS");
                startCountdown();
                break;
            case 13:
                L.i("VerificationCodeInputPresenter", "FAIL");
                view.showResult(msg.what, (Result) msg.obj);
                isSending = false;
                break;
            case 15:
                L.i("VerificationCodeInputPresenter", "MSG_LOGIN_SUCCESS");
                view.showResult(msg.what, null);
                LoginLogger.logLogin(activity);
                saveCountryInfo();
                break;
            case 16:
                L.i("VerificationCodeInputPresenter", "MSG_LOGIN_ERROR");
                view.showResult(msg.what, (Result) msg.obj);
                break;
            case 17:
                L.i("VerificationCodeInputPresenter", "MSG_VERTIFY_CODE_ERROR");
                view.showResult(msg.what, (Result) msg.obj);
                break;
            case 18:
                L.i("VerificationCodeInputPresenter", "MSG_VERTIFY_CODE_OK");
                view.showResult(msg.what, (Result) msg.obj);
                break;
            case 19:
                view.showResult(msg.what, (Result) msg.obj);
                break;
            case 20:
                view.showResult(msg.what, (Result) msg.obj);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void saveCountryInfo() {
        // Saved under fixed keys; anything that reads them must use the same keys.
        KeyValueStore2.putString2("countryName", countryName);
        KeyValueStore2.putString2("phoneCode", phoneCode);
    }

    /**
     * Logs in with the account and password entered in the view.
     */
    public void login() {

        // Reads the account again from the view at call time instead of using the field stored by
        // the constructor. The country code is still the stored one.
        String account = view.getAccount();
        String pwd = view.getPassword();
        TuyaHomeSdk.getUserInstance().loginWithPhone(countryCode, account, pwd, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                mHandler.sendEmptyMessage(15);
            }

            @Override
            public void onError(String code, String error) {
                Message msg = MessageFactory.obtainMessageWithError(16, code, error);
                mHandler.sendMessage(msg);
            }
        });
    }

    public void loginWithCode(String countryCode, String account, String code) {
        cleaner.requestLogin(countryCode, account, code, new Business.ResultListener<User>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, User userInfoRegisterBean, String apiName) {
                Message msg = MessageFactory.obtainMessageWithError(16, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, User user, String apiName) {
                // The success message is queued, not handled inline, and the user is then handed
                // to the SDK through loginSuccess.
                mHandler.sendEmptyMessage(15);
                TuyaHomeSdk.getUserInstance().loginSuccess(user);
            }
        });
    }

    /**
     * is invoked to show error message after error of registering account result , for getting vertification code.
     *
     * @param code     error code
     * @param response error message
     */
    protected void handleError(String code, String response) {
        // Posts 13 with the error details and also clears isSending at once, before the handler
        // runs.
        Message msg = MessageFactory.obtainMessageWithError(13, code, response);
        mHandler.sendMessage(msg);
        isSending = false;
    }

    private void startCountdown() {

        // A new 60,000 ms timer ticking every 1,000 ms is created on each successful send.
        countDownTimer = new VerifyCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
        view.showCountdown();

    }

    /**
     * Both public check methods delegate to requestCheckCode: 17 on error, 18 on success.
     */
    public void verifyCode(String countryCode, String account, String userName, String verifyCode, int codeType) {
        requestCheckCode(countryCode, account, userName, verifyCode, codeType);
    }

    private void requestCheckCode(String countryCode, String account, String userName, String verifyCode, int codeType) {
        TuyaHomeSdk.getUserInstance().checkCodeWithUserName(account, userName, countryCode, verifyCode, codeType, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Message msg = MessageFactory.obtainMessageWithError(17, code, error);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess() {
                Message msg = MessageFactory.obtainMessage(18);
                mHandler.sendMessage(msg);
            }
        });
    }

    public void verifyCodeWithUser(String countryCode, String account, String userName, String verifyCode, int codeType) {
        requestCheckCode(countryCode, account, userName, verifyCode, codeType);
    }

    /**
     * invoke to get code with account name (email or mobile).
     */
    private void requestCodeWithUserName(String countryCode, String account, final int codeType) {
        // The SDK's user-name argument is passed as "", and the account field carries the email or
        // phone.
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(account, "", countryCode, codeType, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.i("VerificationCodeInputPresenter", "codeGetListene " + code + "   " + error);
                Message msg = MessageFactory.obtainMessageWithError(13, code, error);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess() {
                Message msg = MessageFactory.obtainMessage(12);
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * is invoked to get validated code.
     */
    public void sendCode(String phoneCode, String account, int isPhone) {
        // isPhone is forwarded as the code type; sendCodeAgain does exactly the same request.
        requestCodeWithUserName(phoneCode, account, isPhone);
    }

    /**
     * is invoked to get validated code.
     */
    public void sendCodeAgain(String phoneCode, String account, int isPhone) {
        requestCodeWithUserName(phoneCode, account, isPhone);
    }

    /**
     * 绑定手机号操作
     *
     * @param phoneCode  手机国家代码
     * @param mobile     手机号
     * @param verifyCode 验证验证码
     */
    public void bindPhone(String phoneCode, String mobile, String verifyCode) {
        // Success posts 20 and then, if a user is stored, records the new phone code on it and
        // saves it. Failure posts 19.
        TuyaHomeSdk.getUserInstance().bindMobile(phoneCode, mobile, verifyCode, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Message msg = MessageFactory.obtainMessageWithError(19, code, error);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(20);
                User user = TuyaSmartUserManager.getInstance().getUser();
                if (null != user) {
                    user.setPhoneCode(phoneCode);
                    TuyaSmartUserManager.getInstance().saveUser(user);
                    L.i("VerificationCodeInputPresenter", "bindMobile success ");
                }
            }
        });
    }

    class VerifyCountDownTimer extends CountDownTimer {

        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining time in whole seconds, truncated; for example, 59,400 ms shows 59.
            view.updateCountdown((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When time runs out the countdown is closed and the get-code action is re-enabled.
            view.endCountdown();
            view.enableGetCode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the CountryApi; the timer is not touched here.
        if (cleaner != null) {
            cleaner.onDestroy();
        }

    }
}

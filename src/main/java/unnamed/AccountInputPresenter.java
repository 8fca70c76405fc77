/*
 * Drives an account-entry screen. It keeps the chosen country's name, dial code and flag URL and
 * shows them on the view. It also launches the country picker and requests verification codes
 * through the SDK user instance. SDK callbacks become handler messages, 12 on success and 13 on
 * failure, which handleMessage maps back to view calls after clearing the loading state. Activity
 * results are routed by request code: 1 and 998 update the country, 1001 returns the entered phone
 * and country code to the caller, and 999 closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.activity.CountryListActivity;
import com.tuya.smart.login.base.bean.CountryData;
import com.tuya.smart.login.base.utils.CountryUtils;
import com.tuya.smart.login.base.view.IAccountInputView;
import com.tuya.smart.sdk.api.IResultCallback;

public class AccountInputPresenter extends BasePresenter {
    private static final String TAG = "AccountInputPresenter";

    private IAccountInputView view;
    private Activity activity;
    /**
     * The current selection. The default constructor fills it from CountryUtils and the second
     * constructor from its arguments, where the flag URL stays null. A picker result replaces it.
     */
    private String countryName, countryCode, countryFlagUrl;
    private CountryApi model;

    public AccountInputPresenter(Activity activity, IAccountInputView view) {
        this.activity = activity;
        this.view = view;
        initCountry();
        model = new CountryApi();
    }

    /**
     * Uses a caller-supplied country instead of the stored current one. The view is updated with a
     * null flag URL before the fields are set, and initCountry is not run.
     */
    public AccountInputPresenter(Activity activity, IAccountInputView view, String countryCode, String countryName) {
        this.activity = activity;
        this.view = view;
        this.view.showCountry(countryName, countryCode, null, true);
        model = new CountryApi();
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    /**
     * Reads the current country for this activity and shows it with the last argument true; picker
     * results pass false instead.
     */
    private void initCountry() {
        CountryData currentCountry = CountryUtils.getCurrentCountry(activity);
        countryName = currentCountry.getCountryName();
        countryCode = currentCountry.getCountryCode();
        countryFlagUrl = currentCountry.getCountryFlagUrl();
        view.showCountry(countryName, countryCode, countryFlagUrl, true);
        L.i(TAG, countryCode);
    }

    public void openCountryList(){
        Intent intent = new Intent(activity, CountryListActivity.class);
        intent.putExtra("countryCode", countryCode);
        // Request code 998 is the one handleActivityResult reads back. The picker result carries
        // the COUNTRY_NAME, PHONE_CODE and flag_url extras set in
        // CountryListPresenter.onCountrySelected.
        activity.startActivityForResult(intent, 998);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data){
        L.d(TAG, "onActivityResult " + requestCode + "   " + resultCode);
        // The country cases read extras straight from data, so they rely on a RESULT_OK result
        // carrying an intent.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    countryName = data.getStringExtra("COUNTRY_NAME");
                    countryCode = data.getStringExtra("PHONE_CODE");
                    countryFlagUrl = data.getStringExtra("flag_url");
                    view.showCountry(countryName, countryCode, countryFlagUrl, false);
                }
                break;
            case 998:
                if (resultCode == Activity.RESULT_OK) {
                    countryName = data.getStringExtra("COUNTRY_NAME");
                    countryCode = data.getStringExtra("PHONE_CODE");
                    countryFlagUrl = data.getStringExtra("flag_url");
                    view.showCountry(countryName, countryCode, countryFlagUrl, false);
                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // Hands the account and country code that the view currently shows back to the
                    // activity that started this one, then finishes it with transition 1.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("phone", view.getAccount());
                    resultIntent.putExtra("country_code", view.getCountryCode());
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                    ActivityNavigator.finishActivityWithTransition(activity, 1);
                }
                break;
            case 999:
                if (resultCode == Activity.RESULT_OK) {
                    activity.finish();
                }
                break;
        }

    }

    /**
     * Register and reset codes share one request and differ only by the codeType passed through.
     */
    public void sendRegisterCode(String countryCode, String account, int codeType) {
        sendVerifyCode(countryCode, account, codeType);
    }

    private void sendVerifyCode(String countryCode, String account, int codeType) {
        // Both outcomes are posted to mHandler, so handleMessage runs them on the handler's thread
        // rather than in the SDK callback.
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(account, "", countryCode, codeType, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.i(TAG, "codeGetListene " + code + "   " + error);
                Message message = MessageFactory.obtainMessageWithError(13, code, error);

                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                Message message = MessageFactory.obtainMessage(12);
                mHandler.sendMessage(message);
            }
        });
    }

    Business.ResultListener<String> codeCallback = new Business.ResultListener() {
        @Override
        public void onFailure(BusinessResponse bizResponse, Object o, String apiName) {
            L.i(TAG, "codeGetListene " + bizResponse.getErrorMsg() + "   " + bizResponse.getErrorCode());


            Message message = MessageFactory.obtainMessageWithError(13, bizResponse.getErrorCode(), bizResponse.getErrorMsg());

            mHandler.sendMessage(message);
        }

        @Override
        public void onSuccess(BusinessResponse bizResponse, Object o, String apiName) {
            L.i(TAG, "onSuccess:" + bizResponse.getErrorMsg());
            Message message = MessageFactory.obtainMessage(12);
            mHandler.sendMessage(message);
        }
    };

    /**
     * Shows loading first; handleMessage clears it on either reply, message 12 or 13.
     */
    public void sendBindCode(String countryCode, String phoneNumber) {
        view.setLoading(true);
        TuyaHomeSdk.getUserInstance().sendBindVerifyCode(countryCode, phoneNumber, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Message message = MessageFactory.obtainMessageWithError(13, code, error);
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(12);
            }
        });
    }

    public void sendResetCode(String countryCode, String account, int findPasswordType) {
        sendVerifyCode(countryCode, account, findPasswordType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(model != null) model.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is cleared for every message, including codes this switch does not handle.
        view.setLoading(false);
        switch (msg.what) {
            case 13:
                // For 13 the view receives the Result that MessageFactory built from the error
                // code and message.
                this.view.onGetCodeFailed(msg.what, (Result) msg.obj);
                break;
            case 12:
                this.view.onCodeSent();
                break;
        }
        return super.handleMessage(msg);
    }
}

/*
 * Wraps SDK user calls for regions and the common config and reports every outcome to the
 * BaseModel handler as message codes, which DataAreaSelectPresenter decodes. Region lists use 15
 * and 14 through MessageFactory. The service URL uses 16, the privacy URL 17, and either config
 * error shares 18; region switching uses 19 and 20. These last codes go through BaseModel's
 * resultSuccess and resultError.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.IGetRegionCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class RegionModel extends BaseModel {

    private CountryApi model;

    public RegionModel(Context context, SafeHandler handler) {
        super(context, handler);
        model = new CountryApi();
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    public void getRegionList(String countryCode) {
        TuyaHomeSdk.getUserInstance().getRegionListWithCountryCode(countryCode, new IGetRegionCallback() {
            @Override
            public void onSuccess(Region region) {
                // The Region goes into the Result obj of message 15; an error becomes message 14
                // with the code and message.
                Message message = MessageFactory.obtainResultMessage(15, region);
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(String code, String error) {
                Message message = MessageFactory.obtainMessageWithError(14, code, error);
                mHandler.sendMessage(message);
            }
        });
    }

    public void fetchServiceUrl(String countryCode) {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                // Posts only the service URL string, which may be null or empty; the receiver
                // opens it as is.
                String serviceUrl = commonConfigBean.getService_url();
                resultSuccess(16, serviceUrl);
            }

            @Override
            public void onError(String code, String error) {
                resultError(18, code, error);
            }
        });
    }

    public void fetchPrivacyAndFaq(String countryCode) {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                // Besides posting the privacy URL as 17, it stores that URL under
                // common_config_privacy and updates common_config_faq only when the FAQ changed,
                // the same caching as GuidePresenter.loadPrivacy.
                String privacyUrl = commonConfigBean.getPrivacy();
                AppPreferences.set("common_config_privacy", privacyUrl);
                String oldFaq = AppPreferences.getString("common_config_faq");
                String faq = commonConfigBean.getFaq();
                if (!TextUtils.equals(oldFaq, faq)) {
                    AppPreferences.set("common_config_faq", faq);
                }
                resultSuccess(17, privacyUrl);
            }

            @Override
            public void onError(String code, String error) {
                resultError(18, code, error);
            }
        });
    }

    public void switchRegion(String countryCode) {
        TuyaHomeSdk.getUserInstance().switchUserRegion(countryCode, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                // The returned User is not used; a plain new Object is the payload and only code
                // 19 carries meaning.
                resultSuccess(19, new Object());
            }

            @Override
            public void onError(String code, String error) {
                resultError(20, code, error);
            }
        });
    }
}

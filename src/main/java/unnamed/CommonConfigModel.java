/*
 * Fetches the common service config through the SDK user instance and posts the outcome to the
 * handler given to BaseModel. Each request uses its own message pair: 101/102 for the privacy
 * policy and 103/104 for the service agreement. Requests stop early if the internal CountryApi is
 * null.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class CommonConfigModel extends BaseModel {

    public CommonConfigModel(Context context, SafeHandler handler) {
        super(context, handler);
        this.model = new CountryApi();
    }

    private CountryApi model;

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    public void fetchPrivacyPolicy(String countryCode) {
        final int successRequest = 101;
        final int errorRequest = 102;
        fetchCommonConfig(countryCode, successRequest, errorRequest);

    }

    /**
     * Both public methods use the same getCommonServices call. Only successWhat and errorWhat tell
     * the receiver which page was asked for; for example, 103 means the service agreement
     * succeeded.
     */
    private void fetchCommonConfig(final String countryCode, final int successWhat, final int errorWhat) {
        if (model == null) {
            return;
        }

        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                resultSuccess(successWhat, commonConfigBean);
            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(errorWhat, errorCode, error);
            }
        });

    }

    public void fetchServiceAgreement(String countryCode) {
        final int successRequest = 103;
        final int errorRequest = 104;
        fetchCommonConfig(countryCode, successRequest, errorRequest);

    }
}

/*
 * Backs a guide screen. On demand it fetches the common config and opens either the privacy policy
 * or the service agreement in a web page, titled from string resources. Each request shows loading
 * and hides it on either outcome, and an error only tells the view the config could not be read.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.view.IGuideView;

public class GuidePresenter extends BasePresenter {
    private Context context;
    private CountryApi model;
    private IGuideView view;

    public GuidePresenter(Context context, IGuideView view) {
        this.context = context;
        this.view = view;
        initModel();
    }

    private void initModel() {
        this.model = new CountryApi();
    }

    public void loadPrivacy() {
        view.showLoading();
        if (model == null) return;
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                view.hideLoading();
                // The privacy URL is stored under common_config_privacy on every success, while
                // the FAQ value is written only when it differs from the stored one.
                String privacyUrl = commonConfigBean.getPrivacy();
                AppPreferences.set("common_config_privacy", privacyUrl);
                String oldFaq = AppPreferences.getString("common_config_faq");
                String faq = commonConfigBean.getFaq();
                if (!TextUtils.equals(oldFaq, faq)) {
                    AppPreferences.set("common_config_faq", faq);
                }
                // An empty or null URL skips opening the page, with loading already hidden and no
                // error reported.
                if (!TextUtils.isEmpty(privacyUrl)) {
                    String title = context.getString(R.string.privacy);
                    view.openWebPage(privacyUrl, title);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                view.hideLoading();
                view.onGetConfigFailed();
            }
        });
    }

    /**
     * Follows the same flow as loadPrivacy but reads getService_url and stores nothing.
     */
    public void loadServiceUrl() {
        view.showLoading();
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                view.hideLoading();
                String serviceUrl = commonConfigBean.getService_url();
                if (!TextUtils.isEmpty(serviceUrl)) {
                    String title = context.getString(R.string.service_agreement);
                    view.openWebPage(serviceUrl, title);
                }
            }

            @Override
            public void onError(String code, String error) {
                view.hideLoading();
                view.onGetConfigFailed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (model != null) model.onDestroy();
    }
}

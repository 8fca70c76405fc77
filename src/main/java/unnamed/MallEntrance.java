/*
 * Holds, as a single enum instance, whether the mall entrance is shown, along with the mall home
 * and personal-center URLs. init reads the resource switch and the cached preference, clears both
 * URLs, and starts asynchronous domain lookups for them. When the resource allows the mall, it
 * also asks the server whether the user's site has access. Callbacks write the shared fields, so
 * readers may see empty URLs or the cached flag until the responses arrive.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;

import com.tuya.sdk.user.TuyaSmartUserManager;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.tuyamall.R;
import com.tuya.smart.tuyamall.api.IGetMallUrlCallback;

public enum MallEntrance {
    instance;

    /**
     * True only when the resource flag and the stored preference are both true; the later site
     * check can only turn it off.
     */
    public boolean mallEnabled = false;
    public String homeUrl = "";
    public String personalUrl = "";
    @SuppressLint("TuyaBusinessDestroy")
    MallSiteBusiness siteBusiness = new MallSiteBusiness();

    public void init(Context context) {
        boolean isMallSupport = context.getResources().getBoolean(R.bool.is_mall_support_self);
        mallEnabled = isMallSupport && PreferencesUtil.getBoolean("show_mall_entrance", false);

        homeUrl = "";
        personalUrl = "";

        // With a null listener, a successful lookup only updates the field, and an error is
        // dropped.
        fetchHomeUrl(null);
        fetchPersonalUrl(null);

        // Without resource support, mallEnabled is already false and the server check is skipped.
        if (isMallSupport) {
            checkSiteAccess();
        }
    }

    public void fetchHomeUrl(@Nullable final IGetMallUrlCallback listener) {
        TuyaSmartUserManager.getInstance().queryDomainByBizCodeAndKey("smart_mall", "home", new IQurryDomainCallback() {
            @Override
            public void onSuccess(String url) {
                homeUrl = url;
                if (listener != null) {
                    listener.onSuccess(homeUrl);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onError(errorCode, errorMsg);
                }
            }
        });
    }

    public void fetchPersonalUrl(@Nullable final IGetMallUrlCallback listener) {
        TuyaSmartUserManager.getInstance().queryDomainByBizCodeAndKey("smart_mall", "personalCenter", new IQurryDomainCallback() {
            @Override
            public void onSuccess(String url) {
                personalUrl = url;
                if (listener != null) {
                    listener.onSuccess(personalUrl);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    void checkSiteAccess() {
        // With no logged-in user, nothing is requested and the flag keeps the value taken from the
        // cached preference.
        if (TuyaHomeSdk.getUserInstance().isLogin() && TuyaHomeSdk.getUserInstance().getUser() != null) {
            // The user's phone code is sent as the site.
            String site = TuyaHomeSdk.getUserInstance().getUser().getPhoneCode();
            siteBusiness.requestSiteAccess(site, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean result, String s) {
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean result, String s) {
                    // The AND means a true result cannot enable the mall during this run. Only the
                    // stored preference written next can, at the following init.
                    mallEnabled = mallEnabled && result;
                    // Failures reach the empty onFailure, leaving both the flag and the preference
                    // unchanged.
                    PreferencesUtil.set("show_mall_entrance", result);
                }
            });
        }
    }
}

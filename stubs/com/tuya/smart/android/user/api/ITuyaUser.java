// Stand-in for the vendor SDK's ITuyaUser: the account API (login state, login, profile updates, codes, region URLs).
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.io.File;

public interface ITuyaUser {
    boolean isLogin();

    User getUser();

    void saveUser(User user);

    void loginSuccess(User user);

    void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback callback);

    void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback callback);

    void loginWithPhone(String countryCode, String phone, String code, ILoginCallback callback);

    void loginByFacebook(String countryCode, String token, ILoginCallback callback);

    void loginByTwitter(String countryCode, String key, String secret, ILoginCallback callback);

    void logout(ILogoutCallback callback);

    // Deletes the logged-in account from the cloud and logs it out.
    void cancelAccount(IResultCallback callback);

    void sendVerifyCodeWithUserName(String userName, String region, String countryCode, int type, IResultCallback callback);

    void checkCodeWithUserName(String userName, String region, String countryCode, String code, int type, IResultCallback callback);

    void sendBindVerifyCode(String countryCode, String phone, IResultCallback callback);

    void bindMobile(String countryCode, String phone, String code, IResultCallback callback);

    void reRickName(String nickName, IReNickNameCallback callback);

    void updateTimeZone(String timezoneId, IResultCallback callback);

    void setTempUnit(TempUnitEnum unit, IResultCallback callback);

    void uploadUserAvatar(File file, IBooleanCallback callback);

    void getCommonServices(ICommonConfigCallback callback);

    void queryDomainByBizCodeAndKey(String bizCode, String key, IQurryDomainCallback callback);

    void getRegionListWithCountryCode(String countryCode, IGetRegionCallback callback);

    void switchUserRegion(String countryCode, ILoginCallback callback);
}

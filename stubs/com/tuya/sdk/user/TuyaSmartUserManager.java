// Stand-in for the vendor SDK's TuyaSmartUserManager: the user module's singleton, handing on to the user API.
package com.tuya.sdk.user;

import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public final class TuyaSmartUserManager {
    private static final TuyaSmartUserManager INSTANCE = new TuyaSmartUserManager();

    private TuyaSmartUserManager() {
    }

    public static TuyaSmartUserManager getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return TuyaHomeSdk.getUserInstance().getUser();
    }

    public void saveUser(User user) {
        TuyaHomeSdk.getUserInstance().saveUser(user);
    }

    public void queryDomainByBizCodeAndKey(String bizCode, String key, IQurryDomainCallback callback) {
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey(bizCode, key, callback);
    }
}

// Stand-in for the vendor SDK's ILoginCallback: answer of a login with the logged-in user.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

public interface ILoginCallback {
    void onSuccess(User user);

    void onError(String code, String error);
}

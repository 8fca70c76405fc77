// Stand-in for the vendor SDK's ILogoutCallback: success/failure answer of an account call.
package com.tuya.smart.android.user.api;

public interface ILogoutCallback {
    void onSuccess();

    void onError(String code, String error);
}

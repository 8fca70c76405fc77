// Stand-in for the vendor SDK's IReNickNameCallback: success/failure answer of an account call.
package com.tuya.smart.android.user.api;

public interface IReNickNameCallback {
    void onSuccess();

    void onError(String code, String error);
}

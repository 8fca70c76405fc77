// Stand-in for the vendor SDK's IValidateCallback: success/failure answer of an account call.
package com.tuya.smart.android.user.api;

public interface IValidateCallback {
    void onSuccess();

    void onError(String code, String error);
}

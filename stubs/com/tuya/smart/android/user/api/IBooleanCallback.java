// Stand-in for the vendor SDK's IBooleanCallback: success/failure answer of an account call.
package com.tuya.smart.android.user.api;

public interface IBooleanCallback {
    void onSuccess();

    void onError(String code, String error);
}

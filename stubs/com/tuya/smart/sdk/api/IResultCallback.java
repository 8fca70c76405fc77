// Stand-in for the vendor SDK's IResultCallback: success/failure answer of a cloud or device call.
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}

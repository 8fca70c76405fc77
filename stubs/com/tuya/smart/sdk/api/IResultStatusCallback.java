// Stand-in for the vendor SDK's IResultStatusCallback: success/failure answer of a timer call.
package com.tuya.smart.sdk.api;

public interface IResultStatusCallback {
    void onSuccess();

    void onError(String errorCode, String errorMsg);
}

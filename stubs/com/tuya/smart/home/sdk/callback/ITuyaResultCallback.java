// Stand-in for the vendor SDK's ITuyaResultCallback: answer of a home-level call that returns data.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}

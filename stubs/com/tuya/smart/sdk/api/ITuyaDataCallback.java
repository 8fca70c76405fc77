// Stand-in for the vendor SDK's ITuyaDataCallback: answer of a call that returns data.
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}

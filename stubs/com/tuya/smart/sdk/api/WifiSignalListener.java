// Stand-in for the vendor SDK's WifiSignalListener: answer of a Wi-Fi signal query.
package com.tuya.smart.sdk.api;

public interface WifiSignalListener {
    void onSignalValueFind(String signal);

    void onError(String errorCode, String errorMsg);
}

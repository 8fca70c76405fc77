// Stand-in for the vendor SDK's ITuyaGetBeanCallback: receives one object (e.g. a push alarm).
package com.tuya.smart.sdk.api;

public interface ITuyaGetBeanCallback<T> {
    void onResult(T result);
}

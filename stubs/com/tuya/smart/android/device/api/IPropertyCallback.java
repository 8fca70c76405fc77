// Stand-in for the vendor SDK's IPropertyCallback: answer with a device's stored properties.
package com.tuya.smart.android.device.api;

public interface IPropertyCallback<T> {
    void onSuccess(T result);

    void onError(String code, String error);
}

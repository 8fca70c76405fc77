// Stand-in for the vendor SDK's ITuyaBleConfigListener: result of pairing one Bluetooth device.
package com.tuya.smart.android.ble.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaBleConfigListener {
    void onSuccess(DeviceBean bean);

    // handle is a ConfigErrorBean when the cloud refused the device, else null.
    void onFail(String code, String msg, Object handle);
}

// Stand-in for the vendor SDK's ITuyaBlueMeshActivatorListener: per-node results of a mesh pairing, then the end.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaBlueMeshActivatorListener {
    void onSuccess(String mac, DeviceBean deviceBean);

    void onError(String mac, String errorCode, String errorMsg);

    void onFinish();
}

// Stand-in for the vendor SDK's ITuyaPush: the push token and the user's push switches.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.push.PushStatusBean;
import com.tuya.smart.sdk.bean.push.PushType;

public interface ITuyaPush {
    void registerDevice(String token, String provider, IResultCallback callback);

    void getPushStatus(ITuyaResultCallback<PushStatusBean> callback);

    void setPushStatus(boolean open, ITuyaDataCallback<Boolean> callback);

    void getPushStatusByType(PushType type, ITuyaDataCallback<Boolean> callback);

    void setPushStatusByType(PushType type, boolean open, ITuyaDataCallback<Boolean> callback);

    void onDestroy();
}

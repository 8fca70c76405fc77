// Stand-in for the vendor SDK's ITuyaHomeManager: lists the user's homes, creates new ones and tells of invitations.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

public interface ITuyaHomeManager {
    void queryHomeList(ITuyaGetHomeListCallback callback);

    void createHome(String name, double lon, double lat, String geoName, List<String> rooms, ITuyaHomeResultCallback callback);

    // Invitations of the logged-in user come to the listener after each login.
    void registerTuyaHomeChangeListener(ITuyaHomeChangeListener listener);
}

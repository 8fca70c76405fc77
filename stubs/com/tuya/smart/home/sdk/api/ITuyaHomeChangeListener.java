// Stand-in for the vendor SDK's home change listener: the cloud tells the logged-in user of an invitation to a home.
package com.tuya.smart.home.sdk.api;

public interface ITuyaHomeChangeListener {
    void onHomeInvite(long homeId, String homeName);
}

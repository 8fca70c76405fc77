// Stand-in for the vendor SDK's ITuyaGwSearcher: watches the local network for gateways.
package com.tuya.smart.home.sdk.api;

public interface ITuyaGwSearcher {
    void registerGwSearchListener(IGwSearchListener listener);

    void unRegisterGwSearchListener();
}

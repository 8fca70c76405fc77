// Stand-in for the vendor SDK's ISmartUpdateListener: told when smart scenes or collections changed.
package com.tuya.smart.sdk.api;

public interface ISmartUpdateListener {
    void onSmartUpdateListener();

    void onCollectionsUpdateListener();
}

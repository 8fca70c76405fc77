// Stand-in for the vendor SDK's ITuyaServer: the state of the app's long connection to the cloud.
package com.tuya.smart.sdk.api;

public interface ITuyaServer {
    boolean isServerConnect();
}

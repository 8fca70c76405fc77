// Stand-in for the vendor SDK's ITuyaBlueMeshActivator: one running pairing of found mesh nodes.
package com.tuya.smart.sdk.api.bluemesh;

public interface ITuyaBlueMeshActivator {
    void startActivator();

    void stopActivator();
}

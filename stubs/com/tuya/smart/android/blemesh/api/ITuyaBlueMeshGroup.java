// Stand-in for the vendor SDK's ITuyaBlueMeshGroup: a group of mesh nodes (commands go over the mesh radio).
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;

public interface ITuyaBlueMeshGroup extends ITuyaGroup {
    void addDevice(String devId, IResultCallback callback);

    void removeDevice(String devId, IResultCallback callback);
}

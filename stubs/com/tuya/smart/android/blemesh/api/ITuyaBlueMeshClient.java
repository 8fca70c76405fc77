// Stand-in for the vendor SDK's ITuyaBlueMeshClient: the phone's connection to the home's Bluetooth mesh.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.sdk.bean.BlueMeshBean;

public interface ITuyaBlueMeshClient {
    void initMesh(String meshId, String appKey);

    void destroyMesh(String meshId);

    void startClient(BlueMeshBean meshBean, long searchTimeMs);

    void stopClient();

    void startSearch();

    void stopSearch();

    MeshClientStatusEnum getStatus();
}

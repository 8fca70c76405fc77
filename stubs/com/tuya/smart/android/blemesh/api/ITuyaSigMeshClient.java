// Stand-in for the vendor SDK's ITuyaSigMeshClient: the phone's connection to the home's SIG mesh.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.sdk.bean.SigMeshBean;

public interface ITuyaSigMeshClient {
    void initMesh(String meshId, String appKey);

    void destroyMesh(String meshId);

    void startClient(SigMeshBean meshBean, long searchTimeMs);

    void stopClient();

    void startSearch();

    void stopSearch();

    MeshClientStatusEnum getStatus();
}

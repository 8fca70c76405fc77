// Stand-in for the vendor SDK's SIG mesh manager: the homes' SIG meshes.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.sdk.bean.SigMeshBean;

public interface ITuyaSigMeshManager {
    void requestSigMeshList(long homeId, IRequestSigMeshListCallback callback);

    SigMeshBean getSigMeshBean(String meshId);
}

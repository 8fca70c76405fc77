// Stand-in for the vendor SDK's Bluetooth mesh manager: the homes' meshes and the mesh dp vendor lookups.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.android.blemesh.bean.DpsParseBean;

import java.util.Set;

public interface ITuyaBlueMeshManager {
    void requestMeshList(long homeId, IRequestMeshListCallback callback);

    String parseVenderIdFromDp(Set<String> dpIds, String category);

    DpsParseBean getTuyaMeshParseBean(String vendorId, String dpId);
}

// Stand-in for the vendor SDK's IRequestMeshListCallback: the Bluetooth meshes of a home.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.sdk.bean.BlueMeshBean;

import java.util.ArrayList;

public interface IRequestMeshListCallback {
    void onSuccess(ArrayList<BlueMeshBean> meshList);

    void onError(String errorCode, String errorMsg);
}

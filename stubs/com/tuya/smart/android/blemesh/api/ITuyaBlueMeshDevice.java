// Stand-in for the vendor SDK's ITuyaBlueMeshDevice: the nodes of one mesh, reached over the Bluetooth mesh radio.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.bean.DpsParseBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IAddGroupCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaBlueMeshDevice {
    void registerMeshDevListener(IMeshDevListener listener);

    void unRegisterMeshDevListener();

    DeviceBean getMeshSubDevBeanByNodeId(String nodeId);

    void publishDps(String nodeId, String category, String dps, IResultCallback callback);

    void publishDps(String vendorId, String nodeId, DpsParseBean parseBean, IResultCallback callback);

    void multicastDps(String localId, String category, String dps, IResultCallback callback);

    void querySubDevStatusByLocal(String category, String nodeId, IResultCallback callback);

    void queryAllOnLineStatusByLocal(IResultCallback callback);

    void renameMeshSubDev(String devId, String name, IResultCallback callback);

    void removeMeshSubDev(String devId, IResultCallback callback);

    void addGroup(String name, String category, String localId, IAddGroupCallback callback);

    void onDestroy();
}

// Stand-in for the vendor SDK's SIG mesh client: see MeshClient.
package com.tuya.sdk.sigmesh;

import com.tuya.sdk.bluemesh.MeshClient;
import com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient;
import com.tuya.smart.sdk.bean.SigMeshBean;

public class TuyaSigMeshClient extends MeshClient implements ITuyaSigMeshClient {
    private static final TuyaSigMeshClient INSTANCE = new TuyaSigMeshClient();

    private TuyaSigMeshClient() {
        super("TuyaSigMeshClient");
    }

    public static TuyaSigMeshClient getInstance() {
        return INSTANCE;
    }

    @Override
    public void startClient(SigMeshBean meshBean, long searchTimeMs) {
        start(meshBean, searchTimeMs);
    }
}

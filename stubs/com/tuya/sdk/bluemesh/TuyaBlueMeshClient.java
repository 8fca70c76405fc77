// Stand-in for the vendor SDK's Bluetooth mesh client: see MeshClient.
package com.tuya.sdk.bluemesh;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshClient;
import com.tuya.smart.sdk.bean.BlueMeshBean;

public class TuyaBlueMeshClient extends MeshClient implements ITuyaBlueMeshClient {
    private static final TuyaBlueMeshClient INSTANCE = new TuyaBlueMeshClient();

    private TuyaBlueMeshClient() {
        super("TuyaBlueMeshClient");
    }

    public static TuyaBlueMeshClient getInstance() {
        return INSTANCE;
    }

    @Override
    public void startClient(BlueMeshBean meshBean, long searchTimeMs) {
        start(meshBean, searchTimeMs);
    }
}
